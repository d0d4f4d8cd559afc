// Stand-in for Minecraft's ChunkFilter.
package net.minecraft;

public class class_8603
{
    public static final class_8603 field_44986 = new class_8603();
}
