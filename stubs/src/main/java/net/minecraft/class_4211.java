// Stand-in for Minecraft's UpdateDifficultyLockC2SPacket.
package net.minecraft;

public record class_4211(boolean difficultyLocked) implements class_2596<class_3244> {}
