/*
 * Tests the possession rules: outbound packets get routes that may suppress them per listener,
 * inbound packets are refused or allowed while a client switch is pending, deferred account
 * packets are capped and replayed, and client-bound packets have only the session's UUIDs swapped.
 * Inbound decisions depend on call order: the possess command starts the switch, and the later
 * assertions hold only after Example.answerHandshake.
 */
package pridetix;

import pridetix.commands.possession.PossessionSession;
import pridetix.commands.possession.connection.PossessionConnectionState;
import pridetix.commands.possession.connection.PossessionReconfiguration;
import pridetix.commands.possession.packet.PossessionPacketRewriter;

import standin.Example;

import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import it.unimi.dsi.fastutil.ints.IntList;
import net.minecraft.class_10387;
import net.minecraft.class_1297;
import net.minecraft.class_2535;
import net.minecraft.class_2547;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2604;
import net.minecraft.class_2641;
import net.minecraft.class_2670;
import net.minecraft.class_2703;
import net.minecraft.class_2716;
import net.minecraft.class_2739;
import net.minecraft.class_2772;
import net.minecraft.class_2799;
import net.minecraft.class_2817;
import net.minecraft.class_2827;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_7439;
import net.minecraft.class_7827;
import net.minecraft.class_7828;
import net.minecraft.class_8042;
import net.minecraft.class_9145;
import net.minecraft.class_9178;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;
import static pridetix.commands.possession.connection.PossessionInboundFilter.allowPacketHandling;
import static pridetix.commands.possession.connection.PossessionOutboundFilter.Route;
import static pridetix.commands.possession.connection.PossessionOutboundFilter.getRoute;

class PossessionRulesTest
{
    private static final class_2561 TEXT = class_2561.method_43470("text");

    /**
     * Packet whose id namespace each test picks: method_65080 builds its class_9145 from that
     * namespace and the path packet.
     */
    record ModPacket(String namespace) implements class_2596<class_2547>
    {
        @Override
        public class_9145<?> method_65080()
        {
            return new class_9145<>(new class_2960(this.namespace, "packet"));
        }
    }

    @Test
    void routesAndSuppression()
    {
        Fixture f = new Fixture().possess();
        assertEquals(Route.COMMAND_TREE, getRoute(new class_2641()));
        assertEquals(Route.ACCOUNT_NOTIFICATION, getRoute(new class_2772(TEXT, TEXT)));
        assertEquals(Route.ACCOUNT_NOTIFICATION, getRoute(new class_7827(TEXT, null)));
        // The same class_7439 gets ACCOUNT_NOTIFICATION with false but DEFAULT with true, so
        // getRoute reads that flag, not only the class.
        assertEquals(Route.ACCOUNT_NOTIFICATION, getRoute(new class_7439(TEXT, false)));
        assertEquals(Route.DEFAULT, getRoute(new class_7439(TEXT, true)));
        assertEquals(Route.LIVE_SAMPLE, getRoute(new class_9178(new long[0])));
        assertEquals(Route.PLAYER_LIST, getRoute(new class_7828(List.of())));
        assertEquals(Route.KEEP_ALIVE, getRoute(new class_2670(1)));
        // The same packet and route are suppressed for f.listener but not for f.botListener, while
        // PLAYER_LIST leaves f.listener's packet alone: suppression depends on both route and
        // listener.
        assertTrue(Route.ACCOUNT_NOTIFICATION.shouldSuppress(f.listener, new class_2772(TEXT, TEXT)));
        assertFalse(Route.ACCOUNT_NOTIFICATION.shouldSuppress(f.botListener, new class_2772(TEXT, TEXT)));
        assertFalse(Route.PLAYER_LIST.shouldSuppress(f.listener, new class_7828(List.of())));
    }

    @Test
    void inboundDecisionsDuringASwitch()
    {
        Fixture f = new Fixture();
        // The command starts a client switch; until the handshake below is answered, these
        // assertions show what is refused while it is pending.
        f.command("possess Bot");
        assertFalse(allowPacketHandling(new class_10387(), f.listener));
        assertFalse(allowPacketHandling(new class_2817(new Example.Payload(Example.CHANNEL)), f.listener));
        assertTrue(allowPacketHandling(new class_2827(0), f.listener));
        // Same packet class, different enum value: field_12775 passes, field_12774 is refused.
        assertTrue(allowPacketHandling(new class_2799(class_2799.class_2800.field_12775), f.listener));
        assertFalse(allowPacketHandling(new class_2799(class_2799.class_2800.field_12774), f.listener));
        assertFalse(allowPacketHandling(new class_2716(IntList.of()), f.listener));
        // Only the id namespace differs: mymod passes, minecraft is refused.
        assertTrue(allowPacketHandling(new ModPacket("mymod"), f.listener));
        assertFalse(allowPacketHandling(new ModPacket("minecraft"), f.listener));
        // Once the handshake is answered, the class_10387 refused above passes, yet a class_2817
        // carrying an Example.JADE payload is still refused.
        Example.answerHandshake(f.client);
        assertTrue(allowPacketHandling(new class_10387(), f.listener));
        assertFalse(allowPacketHandling(new class_2817(new Example.Payload(Example.JADE)), f.listener));
        // The class_2716 refused on f.listener passes on f.botListener.
        assertTrue(allowPacketHandling(new class_2716(IntList.of()), f.botListener));
    }

    @Test
    void connectionStateCountsSwitches()
    {
        PossessionConnectionState state = new PossessionConnectionState();
        state.beginClientSwitch(null);
        // Two begins without a finish leave a switch pending and a sequence of 2, so the sequence
        // counts begins rather than completed switches; one finish then clears the pending flag.
        state.beginClientSwitch(null);
        assertTrue(state.isClientSwitchPending());
        assertEquals(2, state.getClientSwitchSequence());
        state.finishClientSwitch(null);
        assertFalse(state.isClientSwitchPending());
    }

    @Test
    void boundedQueueKeepsTheNewestTabListAndResyncs()
    {
        Fixture f = new Fixture();
        PossessionReconfiguration configuration = new PossessionReconfiguration(f.alice, f.listener, f.client);
        boolean[] completed = new boolean[4];
        // The 255 messages here plus the 256th below fill the queue exactly; the next one
        // overflows.
        for (int index = 1; index < 256; index++)
        {
            configuration.deferAccountPacket(new class_7439(TEXT, false), null, true);
        }
        configuration.deferAccountPacket(new class_7439(class_2561.method_43470("256th"), false), () -> completed[0] = true, true);
        // This one overflows: it is not queued and its callback runs at once, hence completed[1]
        // is true.
        configuration.deferAccountPacket(new class_7439(TEXT, false), () -> completed[1] = true, true);
        // This class_2772 is replaced by the newest one below, so its callback runs at once
        // (completed[2]); the newest keeps its callback pending.
        configuration.deferAccountPacket(new class_2772(TEXT, TEXT), () -> completed[2] = true, true);
        class_2772 newest = new class_2772(TEXT, TEXT);
        configuration.deferAccountPacket(newest, () -> completed[3] = true, true);
        configuration.deferPlayerListPacket(new class_7828(List.of(UUID.randomUUID())), null);
        assertArrayEquals(new boolean[] {false, true, true, false}, completed);

        int sent = f.client.sent.size();
        configuration.sendPlayerListAndMessages();
        List<class_2596<?>> packets = f.client.sent.subList(sent, f.client.sent.size()).stream().<class_2596<?>>map(class_2535.Sent::packet).toList();
        // 261 = one class_2703, 256 messages, the class_7828, a second class_2703, the newest
        // class_2772 and one notice for the single dropped message, hence the 1 in its text.
        assertEquals(261, packets.size());
        assertInstanceOf(class_2703.class, packets.get(0));
        assertEquals("256th", ((class_7439) packets.get(256)).comp_763().getString());
        // The class_7828 that is sent holds f.alice's and f.bot's UUIDs, not the random UUID given
        // to deferPlayerListPacket.
        assertEquals(Set.of(f.alice.method_5667(), f.bot.method_5667()), Set.copyOf(((class_7828) packets.get(257)).comp_1105()));
        assertInstanceOf(class_2703.class, packets.get(258));
        assertSame(newest, packets.get(259));
        assertTrue(((class_7439) packets.get(260)).comp_763().getString().startsWith("1 messages to you were not delivered"));
    }

    @Test
    void rewritersSwapOnlyTheSessionsUuids()
    {
        Fixture f = new Fixture();
        PossessionSession session = new PossessionSession(f.alice, f.listener, f.bot, f.botListener);
        class_1297 stranger = new class_1297(f.alice.method_51469(), UUID.randomUUID());
        // f.alice's UUID becomes f.bot's in place; stranger, on neither side of the session, keeps
        // its UUID and position.
        class_7828 removed = (class_7828) PossessionPacketRewriter.rewriteForClient(new class_7828(List.of(f.alice.method_5667(), stranger.method_5667())), session);
        assertEquals(List.of(f.bot.method_5667(), stranger.method_5667()), removed.comp_1105());

        // One entry for f.alice goes in and two come out: f.bot's UUID first, then f.alice's.
        class_2703 chat = (class_2703) PossessionPacketRewriter.rewriteForClient(new class_2703(EnumSet.of(class_2703.class_5893.field_40699), List.of(f.alice)), session);
        assertEquals(List.of(f.bot.method_5667(), f.alice.method_5667()), chat.method_46329().stream().map(class_2703.class_2705::comp_1106).toList());

        class_8042 bundle = new class_8042(List.of(new class_2604(stranger)));
        Example.join(f.server, "Carol");
        class_2703 others = class_2703.method_43886(List.of(f.server.method_3760().method_14566("Carol")));
        class_2739 data = new class_2739(1, List.of(new class_2945.class_7834<>(0, class_2943.field_13313, Optional.of(stranger.method_5667()))));
        // None of these three packets carries a session UUID, so each must come back as the same
        // instance.
        for (class_2596<?> packet : List.of(bundle, others, data))
        {
            assertSame(packet, PossessionPacketRewriter.rewriteForClient(packet, session));
        }
    }
}
