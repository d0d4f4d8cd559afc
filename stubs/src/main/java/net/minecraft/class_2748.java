// Stand-in for Minecraft's ExperienceBarUpdateS2CPacket.
package net.minecraft;

public record class_2748(float barProgress, int experience, int experienceLevel) implements class_2596<class_2602> {}
