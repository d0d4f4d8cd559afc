/*
 * When a possession reconfiguration is ready, the client returns to the player it controls
 * instead of being placed as a new player.
 */
package pridetix.mixins.command.possession.connection;

import pridetix.commands.possession.connection.PossessionReconfiguration;

import net.minecraft.class_8610;
import net.minecraft.class_8736;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_8610.class)
public abstract class ServerConfigurationPacketListenerImplMixin
{
    @Inject(
        method = "method_52408",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2535;method_56329(Lnet/minecraft/class_9127;)V", shift = At.Shift.AFTER),
        cancellable = true
    )
    private void returnToControlledPlayer$TISCM(class_8736 packet, CallbackInfo ci)
    {
        if ((Object) this instanceof PossessionReconfiguration configuration)
        {
            configuration.returnToControlledPlayer();
            ci.cancel();
        }
    }
}
