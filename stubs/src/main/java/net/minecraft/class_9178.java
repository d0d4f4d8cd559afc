// Stand-in for Minecraft's DebugSampleS2CPacket.
package net.minecraft;

public record class_9178(long[] sample) implements class_2596<class_2602> {}
