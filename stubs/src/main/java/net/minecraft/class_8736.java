// Stand-in for Minecraft's ReadyC2SPacket.
package net.minecraft;

/**
 * Unlike Minecraft's packet, this declares no codec.
 */
public record class_8736() implements class_2596<class_8610>
{
    public static final class_8736 field_48700 = new class_8736();

    @Override
    public void method_11054(class_8610 listener) { listener.method_52408(this); }
}
