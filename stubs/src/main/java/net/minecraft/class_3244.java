// Stand-in for Minecraft's ServerPlayNetworkHandler: the play handlers the possession flows use.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.MinecraftServer;

public class class_3244 extends class_8609
{
    public class_3222 field_14140;
    private class_243 field_14119;
    private boolean field_14131;
    private int field_14138;
    private boolean field_14129;
    private int field_14137;
    private class_1297 field_14147;
    private int field_14123;
    private class_7822 field_40720;

    public class_3244(MinecraftServer server, class_2535 connection, class_3222 player, class_8792 clientData)
    {
        super(server, connection, clientData);
        this.field_14140 = player;
        player.field_13987 = this;
    }

    @Override
    protected GameProfile method_52403() { return this.field_14140.method_7334(); }

    public void method_14360(class_10182 pos, Set<class_2709> relatives)
    {
        // Relative flags are ignored when placing the player, unlike Minecraft, which applies them
        // to the current position.
        this.field_14119 = pos.position();
        this.field_14140.method_33574(pos.position());
        // The id is not reset to zero on reaching Integer.MAX_VALUE here, as Minecraft does.
        this.method_14364(new class_2708(++this.field_14123, pos, relatives));
    }

    public void method_14372() {}

    public void method_45170(class_7471 message, class_2556.class_7602 params) { this.method_14364(new class_7438(message, params)); }

    public void method_43667(class_7472 packet) { this.field_45012.method_3734().method_44252(this.field_14140.method_64396(), packet.command()); }

    public void method_12048(class_2797 packet)
    {
        class_7471 message = new class_7471(this.field_14140.method_5667(), packet.comp_945());
        this.field_45012.method_3760().method_43673(message, this.field_14140, new class_2556.class_7602(class_2561.method_43470(this.field_14140.method_7334().getName())));
    }

    public void method_52279(class_8591 packet)
    {
        class_8610 configuration = new class_8610(this.field_45012, this.field_45013, this.method_53825(this.field_14140.method_53823()));
        this.field_45013.method_56330(class_9157.field_48698, configuration);
        configuration.method_52409();
    }

    public void method_65085(class_10387 packet) {}

    public void method_46367(class_7861 packet)
    {
        this.field_40720 = new class_7822(packet.chatSession().sessionId());
        this.field_14140.method_46364(this.field_40720);
        this.field_45012.method_3760().method_14581(new class_2703(EnumSet.of(class_2703.class_5893.field_40699), List.of(this.field_14140)));
    }

    public void method_12068(class_2799 packet) {}

    @Override
    public void method_52392(class_2817 packet) { ServerPlayNetworking.receive(this, packet.comp_1647()); }

    @Override
    public void method_10839(class_9812 info) { this.field_45012.method_3760().method_14611(this.field_14140); }
}
