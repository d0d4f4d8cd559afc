// Stand-in for Minecraft's PlayerPosition.
package net.minecraft;

public record class_10182(class_243 position, class_243 deltaMovement, float comp_3150, float comp_3151) {}
