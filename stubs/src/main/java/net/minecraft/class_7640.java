// Stand-in for Minecraft's MessageAcknowledgmentC2SPacket.
package net.minecraft;

public record class_7640(int offset) implements class_2596<class_3244> {}
