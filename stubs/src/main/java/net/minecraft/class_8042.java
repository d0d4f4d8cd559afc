// Stand-in for Minecraft's BundleS2CPacket.
package net.minecraft;

public record class_8042(Iterable<class_2596<? super class_2602>> method_48324) implements class_2596<class_2602> {}
