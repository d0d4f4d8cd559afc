// Stand-in for Minecraft's AcknowledgeReconfigurationC2SPacket.
package net.minecraft;

/**
 * Unlike Minecraft's packet, this declares no codec.
 */
public record class_8591() implements class_2596<class_3244>
{
    @Override
    public void method_11054(class_3244 listener) { listener.method_52279(this); }
}
