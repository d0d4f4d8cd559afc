/*
 * Gives every game listener its possession state, and hooks the client's answers to a possession
 * handshake: acknowledging the reconfiguration, loading into the world, and disconnecting.
 */
package pridetix.mixins.command.possession.connection;

import pridetix.commands.possession.PossessionManager;
import pridetix.commands.possession.connection.PossessionConnectionState;
import pridetix.commands.possession.connection.PossessionReconfiguration;
import pridetix.commands.possession.interfaces.ServerGamePacketListenerImplWithPossession;
import pridetix.commands.possession.interfaces.ServerGamePacketListenerImplWithPossessionChat;
import pridetix.mixins.network.ServerPlayNetworkHandlerAccessor;

import net.minecraft.class_10387;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_7822;
import net.minecraft.class_8591;
import net.minecraft.class_9157;
import net.minecraft.class_9812;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixed into every game listener, bots' included. ServerCommonPacketListenerImplMixin reaches this
 * state by casting the listener to ServerGamePacketListenerImplWithPossession.
 */
@Mixin(class_3244.class)
public abstract class ServerGamePacketListenerImplMixin implements ServerGamePacketListenerImplWithPossession, ServerGamePacketListenerImplWithPossessionChat
{
    @Shadow
    private class_7822 field_40720;

    /**
     * One per listener, created with it. PossessionManager swaps the listener's player but never
     * this object, so the state follows the client connection, not the player.
     */
    @Unique
    private final PossessionConnectionState possessionState$TISCM = new PossessionConnectionState();

    @Override
    public PossessionConnectionState getPossessionState$TISCM()
    {
        return this.possessionState$TISCM;
    }

    /**
     * Called by PossessionManager after beginClientSwitch. The tests show that a second call while
     * one is pending sends no second class_8588.
     */
    @Override
    public void startReconfiguration$TISCM(class_3222 account)
    {
        this.possessionState$TISCM.startReconfiguration(account, (class_3244) (Object) this);
    }

    @Override
    public void finishReconfiguration$TISCM()
    {
        this.possessionState$TISCM.finishReconfiguration();
    }

    /**
     * The chat session starts over as at the player's login: the player's own, until the client
     * sends its session again.
     */
    @Override
    public void resetChatForLogin$TISCM(class_3222 player)
    {
        // Replaces the shadowed session field with the one method_45163 gives for that player.
        this.field_40720 = player.method_45163();
    }

    @Inject(method = "method_52279", at = @At("HEAD"), cancellable = true)
    private void acknowledgePossessionReconfiguration$TISCM(class_8591 packet, CallbackInfo ci)
    {
        PossessionReconfiguration configuration = this.possessionState$TISCM.getReconfiguration();
        // Only a pending possession reconfiguration takes over the acknowledgment; otherwise the
        // method proceeds as usual.
        if (configuration != null)
        {
            ((ServerPlayNetworkHandlerAccessor) this).getConnection$TISCM().method_56330(class_9157.field_48698, configuration);
            // The connection is handed to the reconfiguration as its listener first, then
            // method_52409 is called on it. The cancel keeps this game listener from also handling
            // the acknowledgment.
            configuration.method_52409();
            ci.cancel();
        }
    }

    @Inject(method = "method_65085", at = @At("HEAD"))
    private void finishClientSwitch$TISCM(class_10387 packet, CallbackInfo ci)
    {
        // Runs for every class_10387 this listener handles, not only during a switch.
        this.possessionState$TISCM.finishClientSwitch((class_3244) (Object) this);
    }

    @Inject(method = "method_10839", at = @At("HEAD"))
    private void endPossessionOnDisconnect$TISCM(class_9812 info, CallbackInfo ci)
    {
        // Runs before the listener's own disconnect handling. It passes false because the client
        // is gone, so the account is back on this listener when that handling runs. A listener
        // with no session gets null and nothing changes.
        PossessionManager.getInstance().endSession((class_3244) (Object) this, false);
    }
}
