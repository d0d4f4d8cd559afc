// Stand-in for Minecraft's AcknowledgeChunksC2SPacket.
package net.minecraft;

public record class_8590(float desiredChunksPerTick) implements class_2596<class_3244> {}
