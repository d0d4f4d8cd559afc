// The example: the stand-in server loads the mod, then this class plays A's client through /possess and back.
package standin;

import carpet.patches.FakeClientConnection;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_10387;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2598;
import net.minecraft.class_2670;
import net.minecraft.class_2797;
import net.minecraft.class_2817;
import net.minecraft.class_2827;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7439;
import net.minecraft.class_7472;
import net.minecraft.class_8591;
import net.minecraft.class_8610;
import net.minecraft.class_8710;
import net.minecraft.class_8736;
import net.minecraft.class_8791;
import net.minecraft.class_8792;
import net.minecraft.class_9157;
import net.minecraft.server.MinecraftServer;

public class Example
{
    public static final class_8710.class_9154<Payload> CHANNEL = new class_8710.class_9154<>(new class_2960("example", "hello"));
    public static final class_8710.class_9154<Payload> JADE = new class_8710.class_9154<>(new class_2960("jade", "request_entity"));

    private final class_2535 client;
    private int shown;

    private Example(class_2535 client) { this.client = client; }

    public static GameProfile profile(String name) { return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name); }

    /**
     * A client logs in as the named player: it finishes the configuration phase and is placed.
     */
    public static class_2535 join(MinecraftServer server, String name)
    {
        class_2535 client = new class_2535(class_2598.field_11941);
        class_8792 clientData = new class_8792(profile(name), 0, class_8791.method_53821(), false);
        client.method_56330(class_9157.field_48698, new class_8610(server, client, clientData));
        client.receive(class_8736.field_48700);
        return client;
    }

    /**
     * A Carpet bot is placed with a connection that sends nowhere.
     */
    public static class_3222 placeBot(MinecraftServer server, String name)
    {
        class_3222 bot = new class_3222(server, server.method_30002(), profile(name), class_8791.method_53821());
        server.method_3760().method_14570(new FakeClientConnection(class_2598.field_11941), bot, new class_8792(bot.method_7334(), 0, bot.method_53823(), false));
        return bot;
    }

    /**
     * The client's answers to a switch: it acknowledges the reconfiguration, then is ready.
     */
    public static void answerHandshake(class_2535 client)
    {
        client.receive(new class_8591());
        client.receive(class_8736.field_48700);
    }

    public static void main(String[] args)
    {
        ServerPlayNetworking.registerGlobalReceiver(CHANNEL, Example::printPayload);
        ServerPlayNetworking.registerGlobalReceiver(JADE, Example::printPayload);
        MinecraftServer server = new MinecraftServer();
        Example alice = new Example(join(server, "Alice"));
        alice.show("Alice joins");
        placeBot(server, "Bot");
        alice.show("Bot is placed");

        alice.send("/possess Nobody", new class_7472("possess Nobody"));
        alice.send("/possess Bot", new class_7472("possess Bot"));
        server.method_3748(() -> true);
        alice.show("the server ticks while the client reconfigures");
        alice.send("the keep-alive answer", new class_2827(alice.lastKeepAlive()));
        server.method_3760().method_43514(class_2561.method_43470("The server restarts soon"), false);
        alice.show("a broadcast: kept for Alice's body, dropped for Bot's own");
        alice.send("acknowledge reconfiguration", new class_8591());
        alice.send("ready", class_8736.field_48700);
        alice.send("jade:request_entity before it has loaded (held back)", new class_2817(new Payload(JADE)));
        alice.send("example:hello before it has loaded (let through)", new class_2817(new Payload(CHANNEL)));
        alice.send("a chat (Alice's body gets it relayed)", new class_2797("hello"));
        alice.send("loaded", new class_10387());
        alice.send("/possess", new class_7472("possess"));
        answerHandshake(alice.client);
        alice.show("acknowledge and ready");
        alice.send("loaded", new class_10387());
    }

    public record Payload(class_9154<Payload> method_56479) implements class_8710 {}

    private static void printPayload(Payload payload, class_3222 player)
    {
        System.out.println("  server: " + player.method_7334().getName() + " sent " + payload.method_56479().comp_2242());
    }

    private long lastKeepAlive()
    {
        for (int index = this.client.sent.size() - 1; index >= 0; index--)
        {
            if (this.client.sent.get(index).packet() instanceof class_2670 keepAlive) { return keepAlive.id(); }
        }
        return 0;
    }

    private void send(String what, class_2596<?> packet)
    {
        System.out.println("== Alice's client sends " + what);
        this.client.receive(packet);
        this.show(null);
    }

    private void show(String step)
    {
        if (step != null)
        {
            System.out.println("== " + step);
        }
        for (; this.shown < this.client.sent.size(); this.shown++)
        {
            class_2535.Sent sent = this.client.sent.get(this.shown);
            String text = sent.packet() instanceof class_7439 message ? "system message: " + message.comp_763().getString() : sent.packet().toString();
            System.out.println("  <- [" + sent.protocol().name() + "] " + text);
        }
    }
}
