// Stand-in for Minecraft's PlayStateFactories.
package net.minecraft;

/**
 * Only names the play states, whereas Minecraft's factories also register every play packet with
 * its codec.
 */
public class class_9095
{
    public static final class_9127.class_9128 field_48172 = new class_9127.class_9128("play C2S");
    public static final class_9127.class_9128 field_48173 = new class_9127.class_9128("play S2C");
}
