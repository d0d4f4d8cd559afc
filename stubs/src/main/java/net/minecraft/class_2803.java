// Stand-in for Minecraft's ClientOptionsC2SPacket.
package net.minecraft;

public record class_2803(class_8791 options) implements class_2596<class_8609>
{
    @Override
    public void method_11054(class_8609 listener) { listener.method_12069(this); }
}
