// Stand-in for Minecraft's DebugSampleSubscriptionC2SPacket.
package net.minecraft;

public record class_9179(String sampleType) implements class_2596<class_3244> {}
