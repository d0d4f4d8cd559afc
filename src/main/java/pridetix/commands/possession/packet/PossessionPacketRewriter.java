/*
 * Applies UUID rewrites to packets bound for a controlled player's client and reports "no change"
 * by returning the same object. Bundles are handled by recursion into their children, and remove
 * packets are mapped directly. Every other packet goes to the first entry in REWRITERS whose
 * packet class accepts it, and each rewriter receives the packet already cast to its own type.
 */
package pridetix.commands.possession.packet;

import pridetix.commands.possession.PossessionSession;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_7828;
import net.minecraft.class_8042;

/**
 * Base class for packet rewrites applied to packets sent to a controlled player's client, next to the
 * {@link pridetix.commands.possession.connection.PossessionOutboundFilter routing} filter.
 *
 * <p>Rewriters are stateless. A rewriter returns the packet itself when nothing has to change.</p>
 */
public abstract class PossessionPacketRewriter<P extends class_2596<?>>
{
    /**
     * The first rewriter whose packet class matches handles the packet.
     */
    private static final List<PossessionPacketRewriter<?>> REWRITERS = ImmutableList.of(
        new AddPlayerPacketRewriter(),
        new PlayerInfoPacketRewriter(),
        new SetEntityDataPacketRewriter()
    );

    private final Class<P> packetClass;

    protected PossessionPacketRewriter(Class<P> packetClass)
    {
        this.packetClass = packetClass;
    }

    public static class_2596<?> rewriteForClient(class_2596<?> packet, PossessionSession session)
    {
        // Example: if one of three children is rewritten, a new bundle is built holding two
        // original children and one new one. If none is rewritten, the original bundle is
        // returned.
        if (packet instanceof class_8042 bundle)
        {
            // Rewrite every child of the bundle, and reuse the original bundle if no child changed
            ArrayList<class_2596<? super class_2602>> children = Lists.newArrayList(bundle.method_48324());
            boolean changed = false;
            ListIterator<class_2596<? super class_2602>> iterator = children.listIterator();
            while (iterator.hasNext())
            {
                class_2596<? super class_2602> child = iterator.next();
                class_2596<?> rewrittenChild = rewriteForClient(child, session);
                // Comparing by identity depends on rewriters returning the same object when
                // nothing changes.
                if (rewrittenChild != child)
                {
                    iterator.set((class_2596<? super class_2602>) rewrittenChild);
                    changed = true;
                }
            }
            return changed ? new class_8042(children) : packet;
        }

        // A remove packet is always rebuilt with every UUID passed through the mapping, even when
        // none of them change.
        if (packet instanceof class_7828 removePacket)
        {
            return new class_7828(
                removePacket.comp_1105().stream().map(session.getClientUuidMapping()::toClientUuid).toList()
            );
        }

        // A packet that no rewriter accepts passes through unchanged.
        for (PossessionPacketRewriter<?> rewriter : REWRITERS)
        {
            if (rewriter.packetClass.isInstance(packet))
                return rewriter.rewriteMatchingPacket(packet, session);
        }

        return packet;
    }

    /**
     * The cast is checked against packetClass, which rewriteForClient has just tested with
     * isInstance.
     */
    private class_2596<?> rewriteMatchingPacket(class_2596<?> networkPacket, PossessionSession session)
    {
        return rewrite(this.packetClass.cast(networkPacket), session);
    }

    protected abstract P rewrite(P packet, PossessionSession session);
}
