// Stand-in for Minecraft's EntityAttributesS2CPacket.
package net.minecraft;

import java.util.Collection;

public record class_2781(int entityId, Collection<?> attributes) implements class_2596<class_2602> {}
