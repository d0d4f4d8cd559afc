/*
 * Maps every optional-UUID entity data value through the session's client UUID mapping. The value
 * list is copied lazily, so a packet with nothing to change comes back as the same object. For
 * example, if only the third value changes, one copy is made with that position replaced, and the
 * packet is rebuilt with the original entity id.
 */
package pridetix.commands.possession.packet;

import pridetix.commands.possession.PossessionSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_2739;
import net.minecraft.class_2941;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

/**
 * Rewrites optional-UUID entity data values so that they use the UUIDs the client knows the players by.
 */
public class SetEntityDataPacketRewriter extends PossessionPacketRewriter<class_2739>
{
    public SetEntityDataPacketRewriter()
    {
        super(class_2739.class);
    }

    @Override
    protected class_2739 rewrite(class_2739 packet, PossessionSession session)
    {
        class_2941<Optional<UUID>> serializer = class_2943.field_13313;
        List<class_2945.class_7834<?>> values = packet.comp_1128();
        List<class_2945.class_7834<?>> rewrittenValues = null;

        for (int index = 0; index < values.size(); index++)
        {
            class_2945.class_7834<?> value = values.get(index);
            // Values are matched by serializer identity, so only values using the optional-UUID
            // serializer are examined.
            if (value.comp_1116() != serializer) continue;

            Optional<UUID> uuidOptional = (Optional<UUID>) value.comp_1117();
            Optional<UUID> newUuidOptional = uuidOptional.map(session.getClientUuidMapping()::toClientUuid);
            // An empty optional maps to an empty one, and an unmapped UUID maps to itself; both
            // are equal to the original and are skipped.
            if (uuidOptional.equals(newUuidOptional)) continue;

            // Copy the value list only once the first value changes
            if (rewrittenValues == null) rewrittenValues = new ArrayList<>(values);
            rewrittenValues.set(index, new class_2945.class_7834<>(value.comp_1115(), serializer, newUuidOptional));
        }

        // Returning the original packet when nothing changed lets bundle handling keep the
        // original bundle.
        return rewrittenValues == null ? packet : new class_2739(packet.comp_1127(), rewrittenValues);
    }
}
