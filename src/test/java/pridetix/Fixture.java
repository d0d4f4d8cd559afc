/*
 * Builds one server with a joined client account and a placed bot. It drives them by feeding
 * packets into the client connection and reads back, in order, what the server sent to it. Tests
 * chain possess() to reach a completed switch, then check who holds which listener and which
 * packets arrived.
 */
package pridetix;

import pridetix.commands.possession.PossessionManager;
import pridetix.commands.possession.PossessionSession;

import standin.Example;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

import net.minecraft.class_10387;
import net.minecraft.class_2535;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_7439;
import net.minecraft.class_7472;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

/**
 * A stand-in server with Alice's client and a Carpet bot, driven as the example drives them.
 */
class Fixture
{
    /**
     * Static and shared by every Fixture, so a test that checks payloads must clear it first.
     */
    static final List<class_2960> PAYLOADS = new ArrayList<>();

    static
    {
        for (class_8710.class_9154<Example.Payload> channel : List.of(Example.CHANNEL, Example.JADE))
        {
            // Records one class_2960 per payload delivered on either channel, in arrival order.
            ServerPlayNetworking.registerGlobalReceiver(channel, (payload, player) -> PAYLOADS.add(payload.method_56479().comp_2242()));
        }
    }

    final MinecraftServer server = new MinecraftServer();
    final class_2535 client = Example.join(this.server, "Alice");
    final class_3222 alice = this.server.method_3760().method_14566("Alice");
    /**
     * Captured before any possession, so it stays the client's listener even while it holds the
     * bot.
     */
    final class_3244 listener = this.alice.field_13987;
    final class_3222 bot = Example.placeBot(this.server, "Bot");
    /**
     * The bot's own listener, which ending a session must put back.
     */
    final class_3244 botListener = this.bot.field_13987;

    void command(String command)
    {
        this.client.receive(new class_7472(command));
    }

    Fixture possess()
    {
        this.command("possess Bot");
        Example.answerHandshake(this.client);
        // class_10387 is the packet the game listener mixin hooks to finish the client switch, so
        // possess() leaves the switch complete.
        this.client.receive(new class_10387());
        return this;
    }

    PossessionSession session()
    {
        // Looks up by the client's listener, so the session is found whichever player that
        // listener holds.
        return PossessionManager.getInstance().findSessionByGameListener(this.listener);
    }

    <T> List<T> received(Class<T> type)
    {
        // Every packet the connection recorded, in send order, narrowed to the given type.
        return this.client.sent.stream().map(class_2535.Sent::packet).filter(type::isInstance).map(type::cast).toList();
    }

    List<String> messages()
    {
        return this.received(class_7439.class).stream().map(message -> message.comp_763().getString()).toList();
    }
}
