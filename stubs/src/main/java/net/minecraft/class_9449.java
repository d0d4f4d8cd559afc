// Stand-in for Minecraft's ChatCommandSignedC2SPacket.
package net.minecraft;

public record class_9449(String command) implements class_2596<class_3244> {}
