/*
 * Before a player is registered with tracking again, its current listener leaves every entity
 * tracker, so the registration pairs the client with the entities around the player afresh.
 */
package pridetix.mixins.command.possession.tracking;

import pridetix.commands.possession.client.PossessionTrackingHelper;
import pridetix.commands.possession.interfaces.ServerPlayerWithPossessionTracking;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_3222.class)
public abstract class ServerPlayerMixin implements ServerPlayerWithPossessionTracking
{
    @Override
    public void prepareEntityTracking$TISCM()
    {
        PossessionTrackingHelper.removePlayerFromEntityTracking((class_3222) (Object) this);
    }
}
