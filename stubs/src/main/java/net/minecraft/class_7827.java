// Stand-in for Minecraft's ProfilelessChatMessageS2CPacket.
package net.minecraft;

public record class_7827(class_2561 message, class_2556.class_7602 chatType) implements class_2596<class_2602> {}
