/*
 * Changes only spawn packets whose player id is the session's original player. Other spawn packets
 * are returned unchanged. The matching packet is encoded and decoded through its stream codec to
 * get a separate copy. The copy's player id is then replaced with the client UUID from the
 * session's mapping, so the packet passed in is never modified.
 */
package pridetix.commands.possession.packet;

import pridetix.commands.possession.PossessionSession;
import pridetix.mixins.command.possession.connection.ClientboundAddPlayerPacketAccessor;

import io.netty.buffer.Unpooled;

import java.util.UUID;

import net.minecraft.class_2604;
import net.minecraft.class_9129;

/**
 * Rewrites the UUID in the spawn packet of the original player to the UUID the client knows it by.
 */
public class AddPlayerPacketRewriter extends PossessionPacketRewriter<class_2604>
{
    public AddPlayerPacketRewriter()
    {
        super(class_2604.class);
    }

    @Override
    protected class_2604 rewrite(class_2604 packet, PossessionSession session)
    {
        UUID playerId = ((ClientboundAddPlayerPacketAccessor) packet).getPlayerId$TISCM();
        // Spawn packets for any other player need no mapping here.
        if (!playerId.equals(session.getOriginalPlayer().method_5667()))
        {
            return packet;
        }

        // Copy the packet through its codec, so that the original packet is left unchanged
        class_9129 replicateBuffer = new class_9129(Unpooled.buffer(), session.getOriginalPlayer().method_56673());
        class_2604 rewritten;
        try
        {
            class_2604.field_47896.encode(replicateBuffer, packet);
            rewritten = class_2604.field_47896.decode(replicateBuffer);
        }
        finally
        {
            // Released in a finally block, so the buffer is freed even if encoding or decoding
            // throws.
            replicateBuffer.release();
        }
        ((ClientboundAddPlayerPacketAccessor) rewritten).setPlayerId$TISCM(
            session.getClientUuidMapping().toClientUuid(playerId)
        );

        return rewritten;
    }
}
