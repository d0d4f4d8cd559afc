/*
 * Sends a client's connection the packets it needs once it is attached to another player,
 * replaying what a joining client would receive. initializeClientForControlledPlayer is the only
 * entry point. It resets the listener's movement checks, sends world data from
 * sendWorldInitialization, and sends the player's own state and boss events through
 * PossessionSyncHelper. It then registers the player with chunk and entity tracking and sends a
 * final position packet.
 */
package pridetix.commands.possession.client;

import pridetix.commands.possession.compat.fabricapi.FabricPlayChannelRegistrationHelper;
import pridetix.commands.possession.connection.PossessionReconfiguration;
import pridetix.commands.possession.interfaces.ServerPlayerWithPossessionTracking;
import pridetix.mixins.command.possession.initialization.PlayerListAccessor;

import java.util.Set;

import net.minecraft.class_10182;
import net.minecraft.class_1863;
import net.minecraft.class_1928;
import net.minecraft.class_2632;
import net.minecraft.class_2678;
import net.minecraft.class_2788;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_5892;
import net.minecraft.server.MinecraftServer;

public class PossessionClientInitializer
{
    /**
     * Every packet goes through controlledPlayer.field_13987, so it reaches whichever client is
     * attached to that player. The checks are reset before anything is sent. World data goes out
     * before player state, and tracking comes after both.
     */
    public static void initializeClientForControlledPlayer(class_3222 controlledPlayer, PossessionReconfiguration configuration)
    {
        class_3244 clientListener = controlledPlayer.field_13987;
        PossessionSyncHelper.resetPlayerMovementAndContainerChecks(clientListener);

        sendWorldInitialization(controlledPlayer);
        FabricPlayChannelRegistrationHelper.resend(clientListener);
        // configuration is dereferenced without a check, so a null argument throws
        // NullPointerException at this point, after the world packets have already been sent.
        configuration.sendPlayerListAndMessages();
        PossessionSyncHelper.sendControlledPlayerState(controlledPlayer);
        PossessionSyncHelper.sendBossEvents(controlledPlayer);

        ((ServerPlayerWithPossessionTracking) controlledPlayer).prepareEntityTracking$TISCM();
        // This registration relies on prepareEntityTracking$TISCM having just run on the same
        // player through the ServerPlayerWithPossessionTracking cast.
        PossessionTrackingHelper.addPlayerToChunkAndEntityTracking(controlledPlayer);

        // An empty relatives set is passed, so each of the four player values in the packet is
        // sent as an absolute value, not as an offset.
        clientListener.method_14360(new class_10182(controlledPlayer.method_19538(), controlledPlayer.method_18798(), controlledPlayer.method_36454(), controlledPlayer.method_36455()), Set.of());

        // a dead controlled player gets its death message re-sent to the client
        if (!controlledPlayer.method_5805())
        {
            // A living player never reaches this send.
            clientListener.method_14364(new class_5892(controlledPlayer.method_5628(), controlledPlayer.method_6066().method_5548()));
        }
    }

    private static void sendWorldInitialization(class_3222 player)
    {
        class_3218 level = player.method_51469();
        MinecraftServer server = level.method_8503();
        class_3324 playerList = server.method_3760();

        class_1928 rules = level.method_64395();

        // The first world packet combines the player's id, a level-data value, server and
        // player-list values and three game-rule reads; the second rule is negated before it is
        // sent.
        player.field_13987.method_14364(new class_2678(
                player.method_5628(),
                level.method_8401().method_152(),
                server.method_29435(),
                playerList.method_14592(),
                playerList.method_14568(),
                playerList.method_38651(),
                rules.method_8355(class_1928.field_19401),
                !rules.method_8355(class_1928.field_20638),
                rules.method_8355(class_1928.field_19407),
                player.method_52374(level),
                server.method_43500()));

        // The recipe packet is built from two values taken from the server's recipe holder.
        class_1863 recipes = server.method_3772();
        player.field_13987.method_14364(new class_2788(recipes.method_64692(), recipes.method_64694()));

        player.field_13987.method_14364(new class_2632(level.method_8401().method_207(), level.method_8401().method_197()));
        // The player and level are handed to the player list, then the whole scoreboard is re-sent
        // through the accessor invoker.
        playerList.method_14606(player, level);
        ((PlayerListAccessor) playerList).invokeUpdateEntireScoreboard$TISCM(level.method_14170(), player);
    }
}
