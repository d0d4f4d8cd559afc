// Stand-in for Minecraft's EnterReconfigurationS2CPacket.
package net.minecraft;

public record class_8588() implements class_2596<class_2602>
{
    public static final class_8588 field_47997 = new class_8588();
}
