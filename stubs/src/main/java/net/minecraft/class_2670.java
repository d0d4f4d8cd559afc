// Stand-in for Minecraft's KeepAliveS2CPacket.
package net.minecraft;

public record class_2670(long id) implements class_2596<class_2602> {}
