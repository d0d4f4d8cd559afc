// Stand-in for Minecraft's RequestCommandCompletionsC2SPacket.
package net.minecraft;

public record class_2805(int completionId, String partialCommand) implements class_2596<class_3244> {}
