// Stand-in for Minecraft's EntitiesDestroyS2CPacket.
package net.minecraft;

import it.unimi.dsi.fastutil.ints.IntList;

public record class_2716(IntList field_33690) implements class_2596<class_2602> {}
