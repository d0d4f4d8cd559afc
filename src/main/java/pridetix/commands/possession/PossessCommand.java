/*
 * /possess <player> moves the typing player's client into a Carpet bot; /possess moves it back.
 */
package pridetix.commands.possession;

import pridetix.mixins.network.ServerPlayNetworkHandlerAccessor;
import pridetix.utils.Messenger;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import carpet.patches.FakeClientConnection;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3222;

/**
 * Each path answers with a message and returns 1 on success or 0 on failure.
 */
public class PossessCommand
{
    public static void register(CommandDispatcher<class_2168> dispatcher)
    {
        // One literal node. With no argument it runs release, and with one word it runs possess,
        // whose name is looked up exactly in the player list.
        dispatcher.register(class_2170.method_9247("possess")
            .executes(context -> release(context.getSource()))
            .then(class_2170.method_9244("player", StringArgumentType.word())
                .executes(context -> possess(context.getSource(), StringArgumentType.getString(context, "player")))));
    }

    private static int possess(class_2168 source, String name) throws CommandSyntaxException
    {
        class_3222 player = source.method_9207();
        PossessionManager manager = PossessionManager.getInstance();
        // The session is found by the typing player's listener. While possessing, the typing
        // player is the bot, and its listener is the client's, so a second possess is caught here.
        PossessionSession session = manager.findSessionByGameListener(player.field_13987);
        if (session != null)
        {
            // the controlled player's own messages are kept from the client, the account's reach it
            return fail(session.getOriginalPlayer(), "already_possessing");
        }
        class_3222 target = source.method_9211().method_3760().method_14566(name);
        if (target == null)
        {
            return fail(player, "unknown_player", name);
        }
        // Only players whose connection is Carpet's FakeClientConnection count as bots, so a
        // second real player gets not_a_bot.
        if (!(((ServerPlayNetworkHandlerAccessor) target.field_13987).getConnection$TISCM() instanceof FakeClientConnection))
        {
            return fail(player, "not_a_bot", name);
        }
        // After this call the listener holds the target, but player still refers to the account.
        // The message below therefore goes to the account, whose messages still reach the client.
        manager.possess(player.field_13987, target);
        Messenger.tell(player, manager.getTranslator().tr("possessing", target.method_7334().getName()));
        return 1;
    }

    private static int release(class_2168 source) throws CommandSyntaxException
    {
        class_3222 player = source.method_9207();
        PossessionManager manager = PossessionManager.getInstance();
        // The lookup is by the typing player's listener, as in possess. When that listener has no
        // session, nothing changes and null comes back.
        PossessionSession session = manager.endSession(player.field_13987, true);
        if (session == null)
        {
            return fail(player, "not_possessing");
        }
        // The message goes to the account and names the player that was controlled. After
        // endSession the bot has its own listener again, so a message to it would not reach the
        // client.
        Messenger.tell(session.getOriginalPlayer(), manager.getTranslator().tr("returned", player.method_7334().getName()));
        return 1;
    }

    /**
     * The failure text is formatted with class_124.field_1061 before it is sent.
     */
    private static int fail(class_3222 player, String key, Object... args)
    {
        Messenger.tell(player, Messenger.formatting(PossessionManager.getInstance().getTranslator().tr(key, args), class_124.field_1061));
        return 0;
    }
}
