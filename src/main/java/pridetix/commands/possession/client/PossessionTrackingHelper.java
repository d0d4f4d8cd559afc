/*
 * Adds a player to, or removes it from, the chunk map of its current level, through accessor
 * mixins. Removal asks every entity tracker to drop the player. Adding sets a chunk tracking view,
 * updates chunk tracking, and then registers the player with the chunk map.
 */
package pridetix.commands.possession.client;

import pridetix.mixins.command.possession.tracking.ChunkMapAccessor;
import pridetix.mixins.command.possession.tracking.TrackedEntityAccessor;

import net.minecraft.class_3222;
import net.minecraft.class_3898;
import net.minecraft.class_8603;

public class PossessionTrackingHelper
{
    public static void removePlayerFromEntityTracking(class_3222 player)
    {
        ChunkMapAccessor chunkMap = (ChunkMapAccessor) player.method_51469().method_14178().field_17254;
        // Every tracker in the level is visited, not only nearby ones, so no tracker keeps the
        // player after this loop.
        for (Object tracker : chunkMap.getEntityTrackers$TISCM().values())
        {
            ((TrackedEntityAccessor) tracker).invokeRemovePlayer$TISCM(player);
        }
    }

    public static void addPlayerToChunkAndEntityTracking(class_3222 player)
    {
        class_3898 chunkMap = player.method_51469().method_14178().field_17254;
        // The tracking view is set before the chunk-tracking update, which runs before the chunk
        // map registration.
        player.method_52373(class_8603.field_44986);
        ((ChunkMapAccessor) chunkMap).invokeUpdateChunkTracking$TISCM(player);
        chunkMap.method_18713(player);
    }
}
