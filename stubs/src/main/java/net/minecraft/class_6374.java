// Stand-in for Minecraft's CommonPongC2SPacket.
package net.minecraft;

public record class_6374(int parameter) implements class_2596<class_8609> {}
