// Stand-in for Minecraft's CommonPlayerSpawnInfo.
package net.minecraft;

public record class_8589() {}
