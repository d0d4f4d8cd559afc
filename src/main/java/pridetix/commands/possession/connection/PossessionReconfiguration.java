/*
 * Serves as a configuration-phase listener that stands in for a game listener while its connection
 * is reconfigured. Ticking, several client packets and disconnects are handed to that game
 * listener. Three kinds of delivery share one bounded queue through tryQueueOrSend: account
 * packets, player chat and player list packets. When the queue is full, each kind degrades
 * differently: the newest tab list packet is retained, other messages are counted as dropped, and
 * player list losses trigger a full resync. sendPlayerListAndMessages drains the queue and sets it
 * to null, and from then on every defer call sends immediately. All methods that touch the queue
 * are synchronized on this object.
 */
package pridetix.commands.possession.connection;

import pridetix.commands.possession.PossessionManager;
import pridetix.commands.possession.client.PossessionClientInitializer;
import pridetix.commands.possession.client.PossessionTrackingHelper;
import pridetix.commands.possession.interfaces.ServerGamePacketListenerImplWithPossession;
import pridetix.commands.possession.interfaces.ServerGamePacketListenerImplWithPossessionChat;
import pridetix.mixins.network.ServerPlayNetworkHandlerAccessor;
import pridetix.utils.Messenger;
import pridetix.utils.PlayerUtils;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_156;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2600;
import net.minecraft.class_2641;
import net.minecraft.class_2703;
import net.minecraft.class_2772;
import net.minecraft.class_2803;
import net.minecraft.class_2827;
import net.minecraft.class_2856;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_5250;
import net.minecraft.class_7648;
import net.minecraft.class_7828;
import net.minecraft.class_8610;
import net.minecraft.class_9095;
import net.minecraft.class_9129;
import net.minecraft.class_9812;

import org.jetbrains.annotations.Nullable;

/**
 * A configuration packet listener used while a connection is reconfigured back to its controlled player.
 * Play packets meant for the account are buffered in a bounded queue until the connection returns to play.
 */
public class PossessionReconfiguration extends class_8610
{
    /**
     * One limit shared by all three delivery kinds. The 257th pending delivery of any kind is
     * refused.
     */
    private static final int MAX_PENDING_DELIVERIES = 256;

    private final class_3222 account;
    private final class_3244 gameListener;
    private final class_2703 initialPlayers;
    /**
     * Start time, subtracted from the same clock in the warning to report how long the
     * reconfiguration lasted.
     */
    private final long startedAt = class_156.method_658();
    /**
     * Collects UUIDs that the client may have been told about, so a resync can remove them all
     * before sending the current list.
     */
    private final Set<UUID> addedPlayerIds = new HashSet<>();

    /**
     * Deliveries waiting for the connection to return to play; {@code null} once they have been sent.
     */
    @Nullable
    private Queue<Runnable> pendingMessages = new ArrayDeque<>();
    /**
     * Set when a player list packet could not be queued, because the client's list may then be
     * missing updates.
     */
    private boolean needsPlayerListSync;
    /**
     * Counts refused chat deliveries and refused account packets other than tab list and command
     * tree packets.
     */
    private long droppedMessages;
    /**
     * The most recent tab list packet refused by a full queue. It is run after all queued
     * deliveries.
     */
    @Nullable
    private Runnable lastTabListDelivery;
    @Nullable
    private class_7648 lastTabListListener;

    public PossessionReconfiguration(class_3222 account, class_3244 gameListener, class_2535 connection)
    {
        // The cookie is created by the game listener from the account's client information
        super(PlayerUtils.getServerFromPlayer(account), connection,
              ((ServerPlayNetworkHandlerAccessor) gameListener).invokeCreateCookie$TISCM(account.method_53823()));
        this.account = account;
        this.gameListener = gameListener;
        // Snapshot of the server's player list at construction, sent first when the queue is
        // drained.
        this.initialPlayers = class_2703.method_43886(this.field_45012.method_3760().method_14571());
    }

    @Override
    public void method_18784()
    {
        // Keeps the game listener's per-tick work running while this listener owns the connection.
        this.gameListener.method_18784();
    }

    @Override
    public void method_52393(class_2827 packet)
    {
        this.gameListener.method_52393(packet);
    }

    @Override
    public void method_52395(class_2856 packet)
    {
        this.gameListener.method_52395(packet);
    }

    @Override
    public void method_12069(class_2803 packet)
    {
        // Make sure the packet is handled on the server thread before forwarding it to the game listener
        class_2600.method_11074(packet, this, this.field_45012);
        this.gameListener.method_12069(packet);
    }

    /**
     * The player may leave server during the reconfiguration.
     *
     * @see class_8610#method_10839(class_9812)
     */
    @Override
    public void method_10839(class_9812 reason)
    {
        // Lets the game listener run its own handling when the player leaves mid-reconfiguration.
        this.gameListener.method_10839(reason);
    }

    /**
     * The steps run in a fixed order. The player is removed from entity tracking and its chat
     * state is reset for the account before the connection is handed back. The reconfiguration is
     * marked finished before the client is initialized.
     */
    public void returnToControlledPlayer()
    {
        PossessionTrackingHelper.removePlayerFromEntityTracking(this.gameListener.field_14140);

        ((ServerGamePacketListenerImplWithPossessionChat) this.gameListener).resetChatForLogin$TISCM(this.account);

        // Hands the connection to the game listener, with a protocol built from the server's
        // registry access.
        this.field_45013.method_56330(class_9095.field_48172.method_61107(class_9129.method_56350(this.field_45012.method_30611())),
                                      this.gameListener);
        // Finish the reconfiguration before the client is initialized for play
        ((ServerGamePacketListenerImplWithPossession) this.gameListener).finishReconfiguration$TISCM();
        // Passes this object along, so the initializer works with the same reconfiguration whose
        // deliveries are still pending.
        PossessionClientInitializer.initializeClientForControlledPlayer(this.gameListener.field_14140, this);
    }

    /**
     * Queues a packet meant for the account, or sends it right away if the connection is back in play.
     * When the queue is full, only the newest tab list packet is kept; other packets are dropped.
     */
    public synchronized void deferAccountPacket(class_2596<?> packet, @Nullable class_7648 future, boolean flush)
    {
        // Account packets are sent on the connection itself, not through the game listener.
        Runnable deliver = () -> this.field_45013.method_52906(packet, future, flush);
        // True means the packet was either queued or, once the queue is gone, sent at once. The
        // code below runs only when the queue is full.
        if (this.tryQueueOrSend(deliver))
        {
            return;
        }

        if (packet instanceof class_2772)
        {
            // A newer tab list packet supersedes the retained one, whose listener is completed as discarded
            class_7648 oldListener = this.lastTabListListener;
            // Example with a full queue: tab list packet A is retained, then B arrives. B replaces
            // A, A's listener is completed as discarded, and only B is sent after draining.
            this.lastTabListDelivery = deliver;
            this.lastTabListListener = future;
            DetachedPlayerNetworkHandler.completeDiscardedPacketSend(this.field_45013, oldListener);
        }
        else
        {
            // Dropped command trees are not counted as undelivered messages
            if (!(packet instanceof class_2641))
            {
                this.droppedMessages++;
            }
            DetachedPlayerNetworkHandler.completeDiscardedPacketSend(this.field_45013, future);
        }
    }

    /**
     * Queue a player chat delivery; it is counted as dropped if the queue is full.
     */
    public synchronized void deferPlayerChat(Runnable delivery)
    {
        if (!this.tryQueueOrSend(delivery))
        {
            this.droppedMessages++;
        }
    }

    public synchronized void deferPlayerListPacket(class_2596<?> packet, @Nullable class_7648 future)
    {
        // Unlike account packets, player list packets go through the game listener. A refused one
        // is not resent itself; the resync flag stands in for it.
        if (!this.tryQueueOrSend(() -> this.gameListener.method_52391(packet, future)))
        {
            this.needsPlayerListSync = true;
            DetachedPlayerNetworkHandler.completeDiscardedPacketSend(this.field_45013, future);
            return;
        }

        // Remember players added by queued updates, so that a later player list resync can remove them
        if (this.pendingMessages != null && packet instanceof class_2703 playerInfoUpdate)
        {
            playerInfoUpdate.method_46330().forEach(entry -> this.addedPlayerIds.add(entry.comp_1106()));
        }
    }

    /**
     * Callers hold this object's lock. Returns false only when the queue exists and already holds
     * MAX_PENDING_DELIVERIES entries.
     */
    private boolean tryQueueOrSend(Runnable delivery)
    {
        if (this.pendingMessages == null)
        {
            delivery.run();
            return true;
        }

        if (this.pendingMessages.size() >= MAX_PENDING_DELIVERIES)
        {
            return false;
        }

        this.pendingMessages.add(delivery);
        return true;
    }

    /**
     * Expects pendingMessages to be non-null, so it is meant to run once. Afterwards every defer
     * method sends directly.
     */
    public synchronized void sendPlayerListAndMessages()
    {
        Queue<Runnable> deliveries = this.pendingMessages;
        // The queue is cleared before the deliveries run, so any defer call made afterwards sends
        // directly instead of adding to a queue that has already been drained.
        this.pendingMessages = null;

        // Send the player list captured at the start of the reconfiguration before the queued deliveries
        this.gameListener.method_14364(this.initialPlayers);
        deliveries.forEach(Runnable::run);

        if (this.needsPlayerListSync)
        {
            // Some player list updates were dropped: remove every known entry and resend the current player list
            this.initialPlayers.method_46329().forEach(entry -> this.addedPlayerIds.add(entry.comp_1106()));
            // Removes every UUID from the initial snapshot and from queued additions, then sends a
            // fresh full list. For example, if player X was added by a queued update and a later
            // removal was dropped, X is removed here and returns only if still online.
            this.gameListener.method_14364(new class_7828(List.copyOf(this.addedPlayerIds)));
            this.gameListener.method_14364(class_2703.method_43886(this.field_45012.method_3760().method_14571()));
        }

        // Runs after the queue and any resync, so the retained tab list packet is the last one the
        // client gets.
        if (this.lastTabListDelivery != null)
        {
            this.lastTabListDelivery.run();
        }

        // The warning tells the account how many messages were dropped, the controlled player's
        // profile name, and the elapsed time.
        if (this.droppedMessages > 0)
        {
            class_5250 warning = PossessionManager.getInstance().getTranslator().tr(
                    "undelivered_messages",
                    this.droppedMessages,
                    this.gameListener.field_14140.method_7334().getName(),
                    class_156.method_658() - this.startedAt
            );
            Messenger.tell(this.account, Messenger.formatting(warning, class_124.field_1054));
        }
    }
}
