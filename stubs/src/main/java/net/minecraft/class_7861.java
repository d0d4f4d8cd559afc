// Stand-in for Minecraft's PlayerSessionC2SPacket.
package net.minecraft;

/**
 * Unlike Minecraft's packet, this declares no codec.
 */
public record class_7861(class_7822.class_7823 chatSession) implements class_2596<class_3244>
{
    @Override
    public void method_11054(class_3244 listener) { listener.method_46367(this); }
}
