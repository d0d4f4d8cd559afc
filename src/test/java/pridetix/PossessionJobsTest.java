/*
 * Exercises possession end to end through Fixture: entering and leaving a bot, the command's error
 * texts, routing of the detached body's packets, and what is held back, deferred or dropped during
 * a switch. It also checks the UUID swap in outbound packets and channel re-registration. Each
 * test builds its own Fixture, so only the static Fixture.PAYLOADS carries over between tests.
 */
package pridetix;

import pridetix.commands.possession.interfaces.ServerGamePacketListenerImplWithPossession;
import pridetix.mixins.command.possession.connection.ClientboundAddPlayerPacketAccessor;
import pridetix.mixins.network.ServerPlayNetworkHandlerAccessor;

import standin.Example;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import it.unimi.dsi.fastutil.ints.IntList;
import net.fabricmc.fabric.impl.networking.AbstractChanneledNetworkAddon;
import net.minecraft.class_10182;
import net.minecraft.class_10387;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2604;
import net.minecraft.class_2658;
import net.minecraft.class_2670;
import net.minecraft.class_2678;
import net.minecraft.class_2708;
import net.minecraft.class_2739;
import net.minecraft.class_2749;
import net.minecraft.class_2797;
import net.minecraft.class_2817;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_7438;
import net.minecraft.class_7828;
import net.minecraft.class_8042;
import net.minecraft.class_8588;
import net.minecraft.class_8733;
import net.minecraft.class_9157;
import net.minecraft.class_9178;
import net.minecraft.class_9812;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PossessionJobsTest
{
    @Test
    void loadedMixinsStartOneReconfiguration()
    {
        Fixture f = new Fixture();
        ((ServerGamePacketListenerImplWithPossession) f.listener).startReconfiguration$TISCM(f.alice);
        ((ServerGamePacketListenerImplWithPossession) f.listener).startReconfiguration$TISCM(f.alice);
        // Two calls while the first reconfiguration is pending still give one class_8588, and the
        // client's outbound protocol ends at class_9157.field_48699.
        assertEquals(1, f.received(class_8588.class).size());
        assertEquals(class_9157.field_48699, f.client.getOutboundProtocol());
    }

    @Test
    void possessMovesTheClientIntoTheBot()
    {
        Fixture f = new Fixture().possess();
        assertSame(f.bot, f.listener.field_14140);
        assertSame(f.listener, f.bot.field_13987);
        assertEquals(1, f.received(class_8588.class).size());
        assertEquals(1, f.received(class_8733.class).size());
        // Index 1 is the second class_2678 the client received, and it names the bot's entity id.
        assertEquals(f.bot.method_5628(), f.received(class_2678.class).get(1).playerEntityId());
        class_2604 ownBody = f.received(class_2604.class).get(1);
        assertEquals(f.bot.method_5667(), ((ClientboundAddPlayerPacketAccessor) ownBody).getPlayerId$TISCM());
        // The account's body reaches the client under the bot's UUID but keeps the account's
        // entity id, because ClientUuidMapping turns accountId into fakePlayerId.
        assertTrue(ownBody.toString().contains("entityId=" + f.alice.method_5628()));
    }

    @Test
    void possessWithoutArgumentReturns()
    {
        Fixture f = new Fixture().possess();
        // No argument runs release. Answering the handshake alone completes the return, and the
        // third class_2678 names the account's entity id again.
        f.command("possess");
        Example.answerHandshake(f.client);
        assertSame(f.alice, f.listener.field_14140);
        assertSame(f.listener, f.alice.field_13987);
        assertSame(f.botListener, f.bot.field_13987);
        assertNull(f.session());
        assertEquals(f.alice.method_5628(), f.received(class_2678.class).get(2).playerEntityId());
    }

    @Test
    void disconnectWhilePossessingRemovesTheAccount()
    {
        Fixture f = new Fixture().possess();
        // The disconnect hook ends the session without reconfiguring, so the account leaves the
        // player list while the bot stays with its own listener.
        f.client.method_10768();
        assertNull(f.session());
        assertNull(f.server.method_3760().method_14566("Alice"));
        assertSame(f.bot, f.server.method_3760().method_14566("Bot"));
        assertSame(f.botListener, f.bot.field_13987);
    }

    @Test
    void commandErrors()
    {
        Fixture f = new Fixture();
        f.command("possess");
        f.command("possess Nobody");
        Example.join(f.server, "Carol");
        f.command("possess Carol");
        f.possess().command("possess Bot");
        // Expected in order: release with no session, an unknown name, a real player that is not a
        // bot, and possessing twice. The last text is told to the account yet reaches the client.
        // Join announcements and the success text are filtered out.
        assertEquals(List.of("You are not controlling a bot", "No player named Nobody is online", "Carol is not a bot",
                             "You are already controlling a bot; use /possess to return first"),
                     f.messages().stream().filter(message -> !message.contains(" joined ") && !message.startsWith("You are now")).toList());
    }

    @Test
    void detachedBodyRoutesItsPackets()
    {
        Fixture f = new Fixture().possess();
        f.alice.method_64398(class_2561.method_43470("to Alice"));
        // After possession the bot's listener is the client's, yet a message to the bot is kept
        // back, while one to the account reaches the client through its detached body.
        f.bot.method_64398(class_2561.method_43470("to Bot"));
        f.client.receive(new class_2797("hi"));
        f.alice.field_13987.method_14364(new class_9178(new long[0]));
        // method_14360 on the detached body moves the account to (5, 70, 5), and the client ends
        // with two class_2708 packets.
        f.alice.field_13987.method_14360(new class_10182(new class_243(5, 70, 5), new class_243(0, 0, 0), 0, 0), Set.of());
        assertTrue(f.messages().contains("to Alice"));
        assertFalse(f.messages().contains("to Bot"));
        assertEquals(2, f.received(class_7438.class).size());
        assertEquals(1, f.received(class_9178.class).size());
        assertEquals(new class_243(5, 70, 5), f.alice.method_19538());
        assertEquals(2, f.received(class_2708.class).size());
        // Disconnecting the detached body closes the client's connection and removes the account
        // from the player list.
        f.alice.field_13987.method_60673(new class_9812(class_2561.method_43470("kicked")));
        assertFalse(f.client.method_10758());
        assertNull(f.server.method_3760().method_14566("Alice"));
    }

    @Test
    void clientPacketsWaitUntilTheClientHasLoaded()
    {
        Fixture f = new Fixture();
        // PAYLOADS is static, so payloads recorded by earlier tests are cleared first.
        Fixture.PAYLOADS.clear();
        f.command("possess Bot");
        f.client.receive(new class_2817(new Example.Payload(Example.CHANNEL)));
        Example.answerHandshake(f.client);
        f.client.receive(new class_2817(new Example.Payload(Example.JADE)));
        f.client.receive(new class_2817(new Example.Payload(Example.CHANNEL)));
        f.client.receive(new class_10387());
        f.client.receive(new class_2817(new Example.Payload(Example.JADE)));
        // Four payloads are sent: one before the handshake is answered, two after it, and one
        // after class_10387. Only two reach their receivers, a CHANNEL one and then a JADE one.
        assertEquals(List.of(Example.CHANNEL.comp_2242(), Example.JADE.comp_2242()), Fixture.PAYLOADS);
    }

    @Test
    void reconfigurationKeepsDefersAndDrops()
    {
        Fixture f = new Fixture();
        f.command("possess Bot");
        f.server.method_3748(() -> true);
        f.alice.method_64398(class_2561.method_43470("later"));
        boolean[] dropped = new boolean[1];
        // Sent straight to the client's listener while reconfiguration is pending: its callback
        // runs, yet the packet with food 2 is never delivered, then or later.
        f.listener.method_52391(new class_2749(1, 2, 3), () -> dropped[0] = true);
        // One class_2670 passes during reconfiguration, while the account's message is held until
        // the handshake is answered.
        assertEquals(1, f.received(class_2670.class).size());
        assertFalse(f.messages().contains("later"));
        assertTrue(dropped[0]);
        Example.answerHandshake(f.client);
        assertTrue(f.messages().contains("later"));
        assertTrue(f.received(class_2749.class).stream().noneMatch(packet -> packet.food() == 2));
    }

    @Test
    void packetsToTheClientCarryTheUuidsItKnows()
    {
        Fixture f = new Fixture().possess();
        class_1297 stranger = new class_1297(f.alice.method_51469(), java.util.UUID.randomUUID());
        // The account's UUID becomes the bot's, and an unrelated entity's UUID passes through.
        f.listener.method_14364(new class_7828(List.of(f.alice.method_5667(), stranger.method_5667())));
        f.listener.method_14364(new class_8042(List.of(new class_2604(f.alice))));
        // Inside a bundle the account's UUID again becomes the bot's, while in an entity-data
        // entry the bot's UUID becomes the account's: the mapping swaps both ways.
        f.listener.method_14364(new class_2739(7, List.of(new class_2945.class_7834<>(1, class_2943.field_13313, Optional.of(f.bot.method_5667())))));
        assertEquals(List.of(f.bot.method_5667(), stranger.method_5667()), f.received(class_7828.class).get(0).comp_1105());
        class_2604 spawn = (class_2604) f.received(class_8042.class).get(0).method_48324().iterator().next();
        assertEquals(f.bot.method_5667(), ((ClientboundAddPlayerPacketAccessor) spawn).getPlayerId$TISCM());
        assertEquals(Optional.of(f.alice.method_5667()), f.received(class_2739.class).get(0).comp_1128().get(0).comp_1117());
    }

    @Test
    void channelsAreRegisteredAgainAfterASwitch()
    {
        Fixture f = new Fixture().possess();
        // The first class_2658 the client received carries a registration payload listing both
        // channels in the order Fixture registered them.
        assertEquals(List.of(Example.CHANNEL.comp_2242(), Example.JADE.comp_2242()), ((AbstractChanneledNetworkAddon.RegistrationPayload) f.received(class_2658.class).get(0).payload()).channels());
    }
}
