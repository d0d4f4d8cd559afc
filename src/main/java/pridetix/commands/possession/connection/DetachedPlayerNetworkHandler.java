/*
 * Gives a player that has been cut off from its client a substitute game listener whose connection
 * never writes to a socket. Disconnects are forwarded to the session's client listener. Outgoing
 * packets are routed by PossessionOutboundFilter, and the account player's chat is relayed through
 * the client's game listener. That chat is deferred while a reconfiguration runs. A thread-local
 * marks the listener relaying such chat, so isSendingAccountPlayerChat can tell it apart.
 */
package pridetix.commands.possession.connection;

import carpet.patches.FakeClientConnection;

import pridetix.commands.possession.PossessionSession;
import pridetix.commands.possession.interfaces.ServerGamePacketListenerImplWithPossession;
import pridetix.mixins.network.ServerPlayNetworkHandlerAccessor;
import pridetix.utils.PlayerUtils;

import java.net.SocketAddress;
import java.util.Set;

import net.minecraft.class_10182;
import net.minecraft.class_2535;
import net.minecraft.class_2556;
import net.minecraft.class_2596;
import net.minecraft.class_2598;
import net.minecraft.class_2709;
import net.minecraft.class_3244;
import net.minecraft.class_7471;
import net.minecraft.class_7648;
import net.minecraft.class_9812;

import org.jetbrains.annotations.Nullable;

public class DetachedPlayerNetworkHandler extends class_3244
{
    // the game listener currently relaying a chat message of the account player, per thread
    private static final ThreadLocal<class_3244> accountChatListener = new ThreadLocal<>();
    /**
     * The session supplies the original player and the client listener that disconnects, chat and
     * routed packets are redirected to.
     */
    private final PossessionSession attachment;

    /**
     * The superclass receives the server, a fresh DiscardingConnection, the original player, and a
     * cookie made by the client listener from the original player's method_53823 value. The
     * session must already hold both the player and the listener.
     */
    public DetachedPlayerNetworkHandler(PossessionSession attachment)
    {
        super(PlayerUtils.getServerFromPlayer(attachment.getOriginalPlayer()), new DiscardingConnection(attachment), attachment.getOriginalPlayer(), ((ServerPlayNetworkHandlerAccessor) attachment.getClientListener()).invokeCreateCookie$TISCM(attachment.getOriginalPlayer().method_53823()));
        this.attachment = attachment;
    }

    /**
     * A disconnect on this listener never acts on the discarding connection; it disconnects the
     * client listener with the same reason.
     */
    @Override
    public void method_60673(class_9812 reason)
    {
        getClientListener().method_60673(reason);
    }

    /**
     * This disconnect path also goes to the client listener's method_60673, so both overrides end
     * the same way.
     */
    @Override
    public void method_10839(class_9812 reason)
    {
        getClientListener().method_60673(reason);
    }

    /**
     * After the superclass applies the change, the listener's method_14372 runs, then the player's
     * method_14240, and the player is passed to the level's chunk source. This applies the
     * detached body's new position on the server straight away.
     */
    @Override
    public void method_14360(class_10182 change, Set<class_2709> relatives)
    {
        super.method_14360(change, relatives);
        method_14372();
        this.field_14140.method_14240();
        this.field_14140.method_51469().method_14178().method_14096(this.field_14140);
    }

    /**
     * Dropped packets still have their send callback's method_45083 invoked, so callers waiting on
     * that callback are not left hanging.
     */
    public static void completeDiscardedPacketSend(class_2535 connection, @Nullable class_7648 listener)
    {
        if (listener != null)
        {
            listener.method_45083();
        }
    }

    /**
     * During a reconfiguration, deferPlayerChat stores the relay for the reconfiguration to run
     * later. Otherwise it is sent at once.
     */
    @Override
    public void method_45170(class_7471 message, class_2556.class_7602 type)
    {
        class_3244 gameListener = this.getClientListener();
        PossessionReconfiguration configuration = ((ServerGamePacketListenerImplWithPossession) gameListener).getPossessionState$TISCM().getReconfiguration();

        if (configuration != null)
        {
            configuration.deferPlayerChat(() -> sendAccountPlayerChat(gameListener, message, type));
        }
        else
        {
            sendAccountPlayerChat(gameListener, message, type);
        }
    }

    /**
     * Identity comparison: this is true only while sendAccountPlayerChat is running on the current
     * thread for this exact listener.
     */
    public static boolean isSendingAccountPlayerChat(class_3244 gameListener)
    {
        return accountChatListener.get() == gameListener;
    }

    /**
     * The previous mark is saved and restored in finally, so nested relays unwind and an exception
     * from method_45170 cannot leave the mark set. For example, relaying for A inside a relay for
     * B restores B afterwards, not null.
     */
    public static void sendAccountPlayerChat(class_3244 gameListener, class_7471 message, class_2556.class_7602 type)
    {
        class_3244 previousListener = accountChatListener.get();
        accountChatListener.set(gameListener);
        try
        {
            gameListener.method_45170(message, type);
        }
        finally
        {
            // When the outermost relay ends, the thread-local is removed instead of set to null,
            // so nothing is left on the thread.
            if (previousListener == null)
            {
                accountChatListener.remove();
            }
            else
            {
                accountChatListener.set(previousListener);
            }
        }
    }

    public class_3244 getClientListener()
    {
        return this.attachment.getClientListener();
    }

    // Routes packets meant for the detached original player: through the client's game listener,
    // to the account's real connection, or dropped
    private static class DiscardingConnection extends FakeClientConnection
    {
        /**
         * This is the account's real connection, read once from the client listener at
         * construction. Address and state queries below delegate to it.
         */
        private final class_2535 realConnection;

        private final PossessionSession attachment;

        private DiscardingConnection(PossessionSession attachment)
        {
            super(class_2598.field_11941);
            this.realConnection = ((ServerPlayNetworkHandlerAccessor) attachment.getClientListener()).getConnection$TISCM();
            this.attachment = attachment;
        }

        @Override
        public SocketAddress method_10755()
        {
            return this.realConnection.method_10755();
        }

        @Override
        public boolean method_10758()
        {
            return this.realConnection.method_10758();
        }

        @Override
        public boolean method_10756()
        {
            return this.realConnection.method_10756();
        }

        /**
         * Disconnecting this connection disconnects the session's client listener instead.
         */
        public void method_60924(class_9812 reason)
        {
            this.attachment.getClientListener().method_60673(reason);
        }

        /**
         * Single-packet sends pass to method_10752 with a null callback.
         */
        @Override
        public void method_10743(class_2596<?> packet)
        {
            this.method_10752(packet, null);
        }

        /**
         * The route's detachedDelivery value decides the path: re-send through the client's game
         * listener, forward to the real connection, or drop. The drop path is also taken for any
         * unlisted delivery value.
         */
        @Override
        public void method_52906(class_2596<?> packet, @Nullable class_7648 listener, boolean flush)
        {
            PossessionOutboundFilter.DetachedDelivery delivery = PossessionOutboundFilter.getRoute(packet).detachedDelivery;

            if (delivery == PossessionOutboundFilter.DetachedDelivery.SEND_THROUGH_GAME_LISTENER)
            {
                this.attachment.getClientListener().method_52391(packet, listener);
            }
            else if (delivery == PossessionOutboundFilter.DetachedDelivery.FORWARD_TO_ACCOUNT)
            {
                // The reconfiguration is read on each send. Once finishReconfiguration clears it,
                // forwarded packets go straight to the real connection instead of being queued
                // with deferAccountPacket.
                PossessionReconfiguration configuration = ((ServerGamePacketListenerImplWithPossession) this.attachment.getClientListener()).getPossessionState$TISCM().getReconfiguration();
                if (configuration != null)
                {
                    configuration.deferAccountPacket(packet, listener, flush);
                }
                else
                {
                    realConnection.method_52906(packet, listener, flush);
                }
            }
            else
            {
                DetachedPlayerNetworkHandler.completeDiscardedPacketSend(this.realConnection, listener);
            }
        }
    }
}
