// Stand-in for Minecraft's KeepAliveC2SPacket.
package net.minecraft;

public record class_2827(long id) implements class_2596<class_8609>
{
    @Override
    public void method_11054(class_8609 listener) { listener.method_52393(this); }
}
