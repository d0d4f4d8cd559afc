// Stand-in for Minecraft's CommandTreeS2CPacket.
package net.minecraft;

public record class_2641() implements class_2596<class_2602> {}
