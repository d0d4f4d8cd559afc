// Stand-in for Minecraft's ResourcePackStatusC2SPacket.
package net.minecraft;

/**
 * Minecraft's packet also carries the pack's UUID and status.
 */
public record class_2856() implements class_2596<class_8609>
{
    @Override
    public void method_11054(class_8609 listener) { listener.method_52395(this); }
}
