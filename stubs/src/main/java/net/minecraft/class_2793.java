// Stand-in for Minecraft's TeleportConfirmC2SPacket.
package net.minecraft;

public record class_2793(int teleportId) implements class_2596<class_3244> {}
