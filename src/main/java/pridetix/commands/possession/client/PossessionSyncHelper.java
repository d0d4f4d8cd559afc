/*
 * Re-sends per-player state to a newly attached client and clears a listener's movement
 * bookkeeping before a switch. sendControlledPlayerState sends player-list, inventory and
 * advancement syncs, several value packets, entity state and running item cooldowns.
 * sendBossEvents gathers boss events from the server and from every level, and sends only those
 * that include the player. All sends go through the player's own field_13987 listener.
 */
package pridetix.commands.possession.client;

import pridetix.commands.possession.interfaces.PlayerAdvancementsWithFullResync;
import pridetix.mixins.command.possession.connection.ServerGamePacketListenerImplAccessor;
import pridetix.mixins.command.possession.initialization.CooldownInstanceAccessor;
import pridetix.mixins.command.possession.initialization.EndDragonFightAccessor;
import pridetix.mixins.command.possession.initialization.ItemCooldownsAccessor;
import pridetix.mixins.command.raid.RaidAccessor;
import pridetix.mixins.command.raid.RaidManagerAccessor;
import pridetix.utils.PlayerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2629;
import net.minecraft.class_2656;
import net.minecraft.class_2696;
import net.minecraft.class_2739;
import net.minecraft.class_2748;
import net.minecraft.class_2749;
import net.minecraft.class_2781;
import net.minecraft.class_2881;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_3765;
import net.minecraft.server.MinecraftServer;

public class PossessionSyncHelper
{
    public static void sendControlledPlayerState(class_3222 player)
    {
        class_3324 playerList = PlayerUtils.getServerFromPlayer(player).method_3760();
        player.field_13987.method_14364(new class_2696(player.method_31549()));
        playerList.method_14576(player);
        player.method_14248().method_14914();
        player.method_14253().method_14904(player);
        ((PlayerAdvancementsWithFullResync) player.method_14236()).syncVisibleAdvancements$TISCM(player);
        // The advancement resync on the line above needs the object from method_14236 to implement
        // PlayerAdvancementsWithFullResync, or the cast throws ClassCastException.
        playerList.method_14594(player);
        player.field_13987.method_14364(new class_2749(player.method_6032(), player.method_7344().method_7586(), player.method_7344().method_7589()));
        player.field_13987.method_14364(new class_2748(player.field_7510, player.field_7495, player.field_7520));
        sendEntityState(player);
        sendRemainingItemCooldowns(player);
    }

    private static void sendEntityState(class_3222 player)
    {
        // The entity-data packet is sent only when method_46357 returns a non-null list. The
        // following packet and the active-effects call run either way, and the player is passed as
        // both arguments to sendActiveEffects.
        List<class_2945.class_7834<?>> values = player.method_5841().method_46357();
        if (values != null)
        {
            player.field_13987.method_14364(new class_2739(player.method_5628(), values));
        }

        player.field_13987.method_14364(new class_2781(player.method_5628(), player.method_6127().method_26851()));
        PlayerUtils.sendActiveEffects(player, player);
    }

    /**
     * Remaining time is the entry's end time minus the tracker's tick count. For example, an end
     * time of 140 at a tick count of 100 sends 40. An end time of 100 or less gives zero or less
     * and sends nothing.
     */
    private static void sendRemainingItemCooldowns(class_3222 player)
    {
        ItemCooldownsAccessor cooldowns = (ItemCooldownsAccessor) player.method_7357();

        for (Map.Entry<class_2960, ?> entry : cooldowns.getCooldowns$TISCM().entrySet())
        {
            int remaining = ((CooldownInstanceAccessor) entry.getValue()).getEndTime$TISCM() - cooldowns.getTickCount$TISCM();

            if (remaining > 0)
            {
                player.field_13987.method_14364(new class_2656(entry.getKey(), remaining));
            }
        }
    }

    /**
     * Pending position, floating flags, above-ground counters and last vehicle are cleared before
     * method_14372 runs. Checks for the new body therefore start from zero instead of from values
     * gathered earlier.
     */
    public static void resetPlayerMovementAndContainerChecks(class_3244 listener)
    {
        ServerGamePacketListenerImplAccessor accessor = (ServerGamePacketListenerImplAccessor) listener;
        accessor.setAwaitingPositionFromClient$TISCM(null);
        accessor.setClientIsFloating$TISCM(false);
        accessor.setAboveGroundTickCount$TISCM(0);
        accessor.setClientVehicleIsFloating$TISCM(false);
        accessor.setAboveGroundVehicleTickCount$TISCM(0);
        accessor.setLastVehicle$TISCM(null);
        listener.method_14372();
    }

    public static void sendBossEvents(class_3222 player)
    {
        MinecraftServer server = PlayerUtils.getServerFromPlayer(player);

        // custom boss bars, dragon fights and raids of every level
        List<class_3213> events = new ArrayList<>(server.method_3837().method_12969());
        // Every level is scanned, not only the player's own, so a player can receive events from
        // any dimension.
        for (class_3218 level : server.method_3738())
        {
            class_2881 fight = level.method_29198();
            // Levels without a dragon fight return null and add nothing to the list.
            if (fight != null)
            {
                events.add(((EndDragonFightAccessor) fight).getDragonEvent$TISCM());
            }

            for (class_3765 raid : ((RaidManagerAccessor) level.method_19495()).getRaids().values())
            {
                events.add(((RaidAccessor) raid).getRaidEvent$TISCM());
            }
        }

        for (class_3213 event : events)
        {
            // An event is sent only when method_14093 holds and the player is in its method_14092
            // collection. A player in several events gets one packet for each.
            if (event.method_14093() && event.method_14092().contains(player))
            {
                player.field_13987.method_14364(class_2629.method_34089(event));
            }
        }
    }
}
