// Stand-in for Minecraft's CookieResponseC2SPacket.
package net.minecraft;

public record class_9091(class_2960 key) implements class_2596<class_8609> {}
