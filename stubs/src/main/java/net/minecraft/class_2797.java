// Stand-in for Minecraft's ChatMessageC2SPacket.
package net.minecraft;

/**
 * Minecraft's packet also carries timestamp, salt, signature and acknowledgments.
 */
public record class_2797(String comp_945) implements class_2596<class_3244>
{
    @Override
    public void method_11054(class_3244 listener) { listener.method_12048(this); }
}
