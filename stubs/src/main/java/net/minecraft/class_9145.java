// Stand-in for Minecraft's PacketType.
package net.minecraft;

public record class_9145<T>(class_2960 comp_2231) {}
