// Stand-in for Minecraft's CooldownUpdateS2CPacket.
package net.minecraft;

public record class_2656(class_2960 group, int cooldown) implements class_2596<class_2602> {}
