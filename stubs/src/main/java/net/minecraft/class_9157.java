// Stand-in for Minecraft's ConfigurationStates.
package net.minecraft;

/**
 * Plain named states with no packets, where Minecraft's states bind a codec to each packet type.
 */
public class class_9157
{
    public static final class_9127 field_48698 = new class_9127("configuration C2S");
    public static final class_9127 field_48699 = new class_9127("configuration S2C");
}
