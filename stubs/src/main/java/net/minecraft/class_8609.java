// Stand-in for Minecraft's ServerCommonNetworkHandler: sends, keep-alive and disconnects.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

public abstract class class_8609 implements class_2547
{
    protected final MinecraftServer field_45012;
    protected final class_2535 field_45013;
    private boolean field_45017;
    private long field_45018;
    private int field_45019;

    public class_8609(MinecraftServer server, class_2535 connection, class_8792 clientData)
    {
        this.field_45012 = server;
        this.field_45013 = connection;
        this.field_45019 = clientData.latency();
    }

    protected abstract GameProfile method_52403();

    protected class_8792 method_53825(class_8791 syncedOptions) { return new class_8792(this.method_52403(), this.field_45019, syncedOptions, false); }

    /**
     * Sends a new keep-alive whenever none is pending, whereas Minecraft waits about fifteen
     * seconds between them and disconnects a client that left the last one unanswered.
     */
    public void method_18784()
    {
        if (!this.field_45017)
        {
            this.field_45017 = true;
            this.field_45018 = class_156.method_658();
            this.method_14364(new class_2670(this.field_45018));
        }
    }

    /**
     * Latency becomes the last round trip as is, while Minecraft averages it as (3 × old + new) /
     * 4, and a wrong id is ignored here instead of disconnecting.
     */
    public void method_52393(class_2827 packet)
    {
        if (this.field_45017 && packet.id() == this.field_45018)
        {
            this.field_45019 = (int) (class_156.method_658() - this.field_45018);
            this.field_45017 = false;
        }
    }

    public void method_52395(class_2856 packet) {}

    public void method_12069(class_2803 packet) {}

    public void method_52392(class_2817 packet) {}

    public int method_52405() { return this.field_45019; }

    public void method_14364(class_2596<?> packet) { this.method_52391(packet, null); }

    public void method_52391(class_2596<?> packet, class_7648 callbacks) { this.field_45013.method_52906(packet, callbacks, true); }

    public void method_60673(class_9812 info)
    {
        this.field_45013.method_10743(new class_2661(info.reason()));
        this.field_45013.method_60924(info);
    }
}
