// Stand-in for Minecraft's ChatMessageS2CPacket.
package net.minecraft;

public record class_7438(class_7471 message, class_2556.class_7602 serializedParameters) implements class_2596<class_2602> {}
