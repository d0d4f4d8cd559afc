// Stand-in for Minecraft's ReadyS2CPacket.
package net.minecraft;

public record class_8733() implements class_2596<class_2602>
{
    public static final class_8733 field_48690 = new class_8733();
}
