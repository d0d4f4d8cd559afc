/*
 * Rebuilds player info packets so that each entry's UUID is the one from the session's client UUID
 * mapping. Entries whose UUID does not change are reused as they are. A changed entry gets a fresh
 * profile copy with the mapped id. Its chat session is kept only when the mapped id is the
 * account's, in which case getAccountChatSession supplies it. When a changed entry is not the
 * account's, and the packet has field_40699 but not field_29136 among its actions, an extra entry
 * for the account's UUID is added, built from the fake player's state. If no UUID changed, the
 * original packet is returned.
 */
package pridetix.commands.possession.packet;

import pridetix.commands.possession.PossessionSession;
import pridetix.mixins.command.possession.connection.ClientboundPlayerInfoPacketAccessor;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1664;
import net.minecraft.class_2703;
import net.minecraft.class_3222;
import net.minecraft.class_7822;

/**
 * Rewrites player info updates so that their entries use the UUIDs the client knows the players by.
 */
public class PlayerInfoPacketRewriter extends PossessionPacketRewriter<class_2703>
{
    public PlayerInfoPacketRewriter()
    {
        super(class_2703.class);
    }

    @Override
    protected class_2703 rewrite(class_2703 packet, PossessionSession session)
    {
        class_3222 accountPlayer = session.getOriginalPlayer();
        class_3222 fakePlayer = session.getFakePlayer();
        List<class_2703.class_2705> entries = new ArrayList<>();
        boolean playerIdChanged = false;

        for (class_2703.class_2705 entry : packet.method_46329())
        {
            UUID playerId = entry.comp_1106();
            UUID mappedId = session.getClientUuidMapping().toClientUuid(playerId);
            if (mappedId.equals(playerId))
            {
                // Entries with an unchanged UUID are kept as they are
                entries.add(entry);
                continue;
            }

            playerIdChanged = true;
            // True when this entry now carries the account's UUID, which decides both the chat
            // session and whether the extra account entry is added.
            boolean accountEntry = mappedId.equals(accountPlayer.method_5667());
            // Build a new profile with the mapped UUID instead of changing the one shared with the original packet
            GameProfile mappedProfile = null;
            if (entry.comp_1107() != null)
            {
                mappedProfile = new GameProfile(mappedId, entry.comp_1107().getName());
                mappedProfile.getProperties().putAll(entry.comp_1107().getProperties());
            }
            // Only an entry mapped to the account gets a chat session, which is the account's own one
            class_7822.class_7823 chatDataForClient = accountEntry ? getAccountChatSession(packet, accountPlayer) : null;
            entries.add(new class_2703.class_2705(
                mappedId,
                mappedProfile,
                entry.comp_1108(),
                entry.comp_1109(),
                entry.comp_1110(),
                entry.comp_1111(),
                entry.comp_3324(),
                entry.comp_2889(),
                chatDataForClient
            ));

            // Example: entry U maps to V, where V is not the account's UUID, and the actions
            // include field_40699 but not field_29136. The list then holds V's entry followed by
            // an account entry, listed with a true third argument and carrying U's original chat
            // session.
            if (!accountEntry
                && packet.method_46327().contains(class_2703.class_5893.field_40699)
                && !packet.method_46327().contains(class_2703.class_5893.field_29136))
            {
                // Add an entry for the account's UUID, filled with the fake player's state and this entry's chat session
                entries.add(new class_2703.class_2705(
                    accountPlayer.method_5667(),
                    accountPlayer.method_7334(),
                    true,
                    fakePlayer.field_13987.method_52405(),
                    fakePlayer.field_13974.method_14257(),
                    fakePlayer.method_14206(),
                    fakePlayer.method_7348(class_1664.field_7563),
                    fakePlayer.method_61272(),
                    entry.comp_1112()
                ));
            }
        }
        // Returning the same object tells PossessionPacketRewriter that nothing changed, which
        // keeps enclosing bundles unchanged too.
        if (!playerIdChanged) return packet;

        // Keep the original actions and replace the entries
        class_2703 rewrittenPacket = new class_2703(packet.method_46327(), List.of());
        ((ClientboundPlayerInfoPacketAccessor) rewrittenPacket).setEntries$TISCM(entries);
        return rewrittenPacket;
    }

    /**
     * Returns null when the packet lacks the field_40699 action, so entries in such packets get no
     * chat session.
     */
    private static class_7822.class_7823 getAccountChatSession(class_2703 packet, class_3222 accountPlayer)
    {
        if (!packet.method_46327().contains(class_2703.class_5893.field_40699)) return null;

        for (class_2703.class_2705 entry : packet.method_46329())
        {
            // Prefer the chat session of the account's own entry in this packet
            if (entry.comp_1106().equals(accountPlayer.method_5667()))
                return entry.comp_1112();
        }

        // Otherwise fall back to the account's current chat session
        class_7822 liveChat = accountPlayer.method_45163();
        return liveChat != null ? liveChat.method_46298() : null;
    }
}
