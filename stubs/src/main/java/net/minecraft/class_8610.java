// Stand-in for Minecraft's ServerConfigurationNetworkHandler: sends the ready packet, then places the player.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

public class class_8610 extends class_8609
{
    private final GameProfile field_45022;
    private final class_8791 field_46157;

    public class_8610(MinecraftServer server, class_2535 connection, class_8792 clientData)
    {
        super(server, connection, clientData);
        this.field_45022 = clientData.gameProfile();
        this.field_46157 = clientData.comp_1961();
    }

    @Override
    protected GameProfile method_52403() { return this.field_45022; }

    /**
     * Sends the ready packet at once, where Minecraft first works through its configuration tasks.
     */
    public void method_52409() { this.method_14364(class_8733.field_48690); }

    public void method_52408(class_8736 packet)
    {
        this.field_45013.method_56329(class_9095.field_48173.method_61107(class_9129.method_56350(this.field_45012.method_30611())));
        class_3222 player = new class_3222(this.field_45012, this.field_45012.method_30002(), this.field_45022, this.field_46157);
        this.field_45012.method_3760().method_14570(this.field_45013, player, this.method_53825(this.field_46157));
    }

    @Override
    public void method_10839(class_9812 info) {}
}
