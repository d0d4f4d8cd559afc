// Stand-in for Minecraft's GameJoinS2CPacket.
package net.minecraft;

import java.util.Set;

public record class_2678(int playerEntityId, boolean hardcore, Set<?> dimensionIds, int maxPlayers, int viewDistance, int simulationDistance, boolean reducedDebugInfo, boolean showDeathScreen, boolean doLimitedCrafting, class_8589 commonPlayerSpawnInfo, boolean enforcesSecureChat) implements class_2596<class_2602> {}
