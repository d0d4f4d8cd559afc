/*
 * Sorts outbound packets into routes by their class and, for a listener that has a possession
 * session, passes them to the packet rewriters. getRoute checks packet types in a fixed order, and
 * the first match wins. Each Route carries three settings: how the packet is delivered while
 * detached, how it is delivered during reconfiguration, and whether it is suppressed for a
 * controlled player's listener. rewriteForClient needs both the listener's possession state and
 * the PossessionManager session, and it returns the same packet object whenever it does not
 * rewrite.
 */
package pridetix.commands.possession.connection;

import pridetix.commands.possession.PossessionManager;
import pridetix.commands.possession.PossessionSession;
import pridetix.commands.possession.interfaces.ServerGamePacketListenerImplWithPossession;
import pridetix.commands.possession.packet.PossessionPacketRewriter;

import net.minecraft.class_2596;
import net.minecraft.class_2641;
import net.minecraft.class_2670;
import net.minecraft.class_2703;
import net.minecraft.class_2772;
import net.minecraft.class_3244;
import net.minecraft.class_7439;
import net.minecraft.class_7827;
import net.minecraft.class_7828;
import net.minecraft.class_9178;

/**
 * Central filter for server-to-client packets crossing a possession boundary.
 *
 * <p>Each packet is assigned a {@link Route}, which decides how the packet is delivered while the
 * account is detached, while the connection is reconfiguring, and whether it is suppressed for a
 * controlled player. Packets that need different content for the client are handled by
 * {@link PossessionPacketRewriter}.</p>
 */
public class PossessionOutboundFilter
{
    public enum DetachedDelivery
    {
        /**
         * Discard the packet.
         */
        DISCARD,
        /**
         * Forward the packet to the account.
         */
        FORWARD_TO_ACCOUNT,
        /**
         * Send the packet through the game listener.
         */
        SEND_THROUGH_GAME_LISTENER
    }

    public enum ConfigurationDelivery
    {
        /** Discard the packet. */
        DISCARD,
        /** Send the packet immediately. */
        SEND,
        /**
         * Chosen only by ACCOUNT_NOTIFICATION.
         */
        DEFER_ACCOUNT,
        /**
         * Chosen only by PLAYER_LIST.
         */
        DEFER_PLAYER_LIST
    }

    /**
     * Delivery policy of a group of outbound packets.
     */
    public enum Route
    {
        /**
         * Packets without a dedicated route.
         */
        DEFAULT(DetachedDelivery.DISCARD, false, ConfigurationDelivery.DISCARD),
        /**
         * Notifications meant for the account, such as tab list header/footer and non-overlay system chat.
         */
        ACCOUNT_NOTIFICATION(DetachedDelivery.FORWARD_TO_ACCOUNT, true, ConfigurationDelivery.DEFER_ACCOUNT),
        /**
         * The command tree.
         */
        COMMAND_TREE(DetachedDelivery.FORWARD_TO_ACCOUNT, true, ConfigurationDelivery.DISCARD),
        /**
         * Live debug samples.
         */
        LIVE_SAMPLE(DetachedDelivery.SEND_THROUGH_GAME_LISTENER, false, ConfigurationDelivery.DISCARD),
        /**
         * Player list updates and removals.
         */
        PLAYER_LIST(DetachedDelivery.DISCARD, false, ConfigurationDelivery.DEFER_PLAYER_LIST),
        /**
         * Preserve the vanilla connection heartbeat.
         */
        KEEP_ALIVE(DetachedDelivery.DISCARD, false, ConfigurationDelivery.SEND);

        /**
         * Callers read these two fields directly. Only the suppression flag stays private, behind
         * shouldSuppress.
         */
        public final DetachedDelivery detachedDelivery;
        public final ConfigurationDelivery configurationDelivery;
        /**
         * Whether packets in this route are suppressed when the target listener belongs to a controlled player.
         */
        private final boolean suppressForControlledPlayer;

        /**
         * The argument order is detached delivery, then suppression flag, then configuration
         * delivery, which differs from the order of the fields above.
         */
        Route(DetachedDelivery detachedDelivery, boolean suppressForControlledPlayer, ConfigurationDelivery configurationDelivery)
        {
            this.detachedDelivery = detachedDelivery;
            this.suppressForControlledPlayer = suppressForControlledPlayer;
            this.configurationDelivery = configurationDelivery;
        }

        /**
         * Returns true only when this route has the suppression flag and the listener belongs to a
         * possession session. For example, a tab list packet sent to a controlled player's
         * listener is suppressed. Non-overlay system chat on that listener passes only while
         * isSendingAccountPlayerChat reports true for it.
         */
        public boolean shouldSuppress(class_3244 gameListener, class_2596<?> packet)
        {
            if (this.suppressForControlledPlayer &&
                PossessionManager.getInstance().findSessionByGameListener(gameListener) != null)
            {
                // System chat is let through only while the account's player chat is being sent
                return !(packet instanceof class_7439) || !DetachedPlayerNetworkHandler.isSendingAccountPlayerChat(gameListener);
            }

            // DEFAULT, LIVE_SAMPLE, PLAYER_LIST and KEEP_ALIVE are built with the flag off, so
            // they never reach the session lookup and are never suppressed.
            return false;
        }
    }

    /**
     * The checks run in order and the first match decides, so adding a new type above an existing
     * check can change which route that type gets.
     */
    public static Route getRoute(class_2596<?> packet)
    {
        if (packet instanceof class_2641)
        {
            return Route.COMMAND_TREE;
        }

        // Overlay system chat is not treated as an account notification
        if ((packet instanceof class_2772) ||
            (packet instanceof class_7827) ||
            (packet instanceof class_7439 chat && !chat.comp_906()))
        {
            return Route.ACCOUNT_NOTIFICATION;
        }

        if (packet instanceof class_9178)
        {
            return Route.LIVE_SAMPLE;
        }

        if (packet instanceof class_2703 || packet instanceof class_7828)
        {
            return Route.PLAYER_LIST;
        }

        if (packet instanceof class_2670)
        {
            return Route.KEEP_ALIVE;
        }

        // Any packet not matched above lands here, for example a system chat packet whose comp_906
        // flag is true.
        return Route.DEFAULT;
    }

    /**
     * Returns either the same packet or a new one. Callers can compare by identity to see whether
     * anything was rewritten.
     */
    public static class_2596<?> rewriteForClient(class_3244 gameListener, class_2596<?> packet)
    {
        // Packets sent while the listener is reconfiguring are left unchanged
        if (((ServerGamePacketListenerImplWithPossession) gameListener).getPossessionState$TISCM().getReconfiguration() != null)
        {
            return packet;
        }

        // A listener with no possession session is not a controlled player's, so its packets need
        // no UUID rewriting.
        PossessionSession session = PossessionManager.getInstance().findSessionByGameListener(gameListener);
        if (session == null)
        {
            return packet;
        }

        return PossessionPacketRewriter.rewriteForClient(packet, session);
    }
}
