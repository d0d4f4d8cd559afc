/*
 * Routes what a game listener sends across the possession boundary: suppressed packets are
 * dropped, a reconfiguring listener keeps, defers or drops them by route, and the rest is
 * rewritten for the client.
 */
package pridetix.mixins.command.possession.connection;

import pridetix.commands.possession.connection.DetachedPlayerNetworkHandler;
import pridetix.commands.possession.connection.PossessionOutboundFilter;
import pridetix.commands.possession.connection.PossessionReconfiguration;
import pridetix.commands.possession.interfaces.ServerGamePacketListenerImplWithPossession;
import pridetix.mixins.network.ServerPlayNetworkHandlerAccessor;

import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_3244;
import net.minecraft.class_7648;
import net.minecraft.class_8609;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The target is the common listener base, so this sees the sends of every listener kind; only game
 * listeners are routed.
 */
@Mixin(class_8609.class)
public abstract class ServerCommonPacketListenerImplMixin
{
    @Inject(method = "method_52391", at = @At("HEAD"), cancellable = true)
    private void routePossessionPacket$TISCM(class_2596<?> packet, class_7648 callbacks, CallbackInfo ci)
    {
        // Any other kind of listener sends its packet untouched.
        if (!((Object) this instanceof class_3244 gameListener))
        {
            return;
        }
        class_2535 connection = ((ServerPlayNetworkHandlerAccessor) this).getConnection$TISCM();
        PossessionOutboundFilter.Route route = PossessionOutboundFilter.getRoute(packet);
        PossessionReconfiguration configuration = ((ServerGamePacketListenerImplWithPossession) gameListener).getPossessionState$TISCM().getReconfiguration();
        // Suppression is checked before reconfiguration, so a suppressed packet is dropped even
        // mid-switch. Its callbacks are still completed, so a sender that waits on them is not
        // left waiting.
        if (route.shouldSuppress(gameListener, packet))
        {
            DetachedPlayerNetworkHandler.completeDiscardedPacketSend(connection, callbacks);
            ci.cancel();
            return;
        }
        // While reconfiguring, only SEND routes fall through to rewriting and go out now.
        // DEFER_ACCOUNT and DEFER_PLAYER_LIST packets are queued on the reconfiguration, and any
        // other delivery is discarded with its callbacks completed.
        if (configuration != null && route.configurationDelivery != PossessionOutboundFilter.ConfigurationDelivery.SEND)
        {
            if (route.configurationDelivery == PossessionOutboundFilter.ConfigurationDelivery.DEFER_ACCOUNT)
            {
                configuration.deferAccountPacket(packet, callbacks, true);
            }
            else if (route.configurationDelivery == PossessionOutboundFilter.ConfigurationDelivery.DEFER_PLAYER_LIST)
            {
                configuration.deferPlayerListPacket(packet, callbacks);
            }
            else
            {
                DetachedPlayerNetworkHandler.completeDiscardedPacketSend(connection, callbacks);
            }
            // Every non-SEND branch cancels, so a deferred packet is not also sent now.
            ci.cancel();
            return;
        }
        // rewriteForClient hands back the same instance when nothing needs changing, and the
        // identity check then lets the normal send go ahead.
        class_2596<?> rewritten = PossessionOutboundFilter.rewriteForClient(gameListener, packet);
        if (rewritten != packet)
        {
            // The rewritten copy goes straight to the connection with the caller's callbacks. The
            // cancel below keeps the unrewritten packet from also being sent.
            connection.method_52906(rewritten, callbacks, true);
            ci.cancel();
        }
    }
}
