/*
 * Invokes class_3324's private method_14588 on a given class_2995 and one chosen player, so the
 * whole-scoreboard update can be run for that player alone.
 */
package pridetix.mixins.command.possession.initialization;

import net.minecraft.class_2995;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_3324.class)
public interface PlayerListAccessor
{
    @Invoker("method_14588")
    void invokeUpdateEntireScoreboard$TISCM(class_2995 scoreboard, class_3222 player);
}
