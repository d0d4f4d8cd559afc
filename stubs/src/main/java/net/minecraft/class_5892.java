// Stand-in for Minecraft's DeathMessageS2CPacket.
package net.minecraft;

public record class_5892(int playerId, class_2561 message) implements class_2596<class_2602> {}
