/*
 * Exposes class_3898's private int-keyed map of entity trackers and invokes its private per-player
 * chunk tracking update, method_17241.
 */
package pridetix.mixins.command.possession.tracking;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import net.minecraft.class_3222;
import net.minecraft.class_3898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_3898.class)
public interface ChunkMapAccessor
{
    @Accessor("field_18242")
    Int2ObjectMap<?> getEntityTrackers$TISCM();

    @Invoker("method_17241")
    void invokeUpdateChunkTracking$TISCM(class_3222 player);
}
