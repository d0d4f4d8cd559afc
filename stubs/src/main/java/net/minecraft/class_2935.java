// Stand-in for Minecraft's QueryPingC2SPacket.
package net.minecraft;

public record class_2935(long startTime) implements class_2596<class_2547> {}
