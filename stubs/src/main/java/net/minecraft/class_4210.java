// Stand-in for Minecraft's UpdateDifficultyC2SPacket.
package net.minecraft;

public record class_4210(class_1267 difficulty) implements class_2596<class_3244> {}
