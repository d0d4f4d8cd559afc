// Stand-in for Minecraft's AdvancementUpdateS2CPacket.
package net.minecraft;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public record class_2779(boolean clearCurrent, Collection<?> toEarn, Set<?> toRemove, Map<?, ?> toSetProgress) implements class_2596<class_2602> {}
