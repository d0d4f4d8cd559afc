// Stand-in for Minecraft's SynchronizeRecipesS2CPacket.
package net.minecraft;

import java.util.Map;

public record class_2788(Map<?, ?> itemSets, Object stonecutterRecipes) implements class_2596<class_2602> {}
