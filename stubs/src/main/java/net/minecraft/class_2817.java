// Stand-in for Minecraft's CustomPayloadC2SPacket.
package net.minecraft;

public record class_2817(class_8710 comp_1647) implements class_2596<class_8609>
{
    @Override
    public void method_11054(class_8609 listener) { listener.method_52392(this); }
}
