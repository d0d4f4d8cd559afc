// Stand-in for Minecraft's PositionFlag.
package net.minecraft;

public enum class_2709 {}
