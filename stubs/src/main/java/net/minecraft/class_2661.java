// Stand-in for Minecraft's DisconnectS2CPacket.
package net.minecraft;

public record class_2661(class_2561 reason) implements class_2596<class_2602> {}
