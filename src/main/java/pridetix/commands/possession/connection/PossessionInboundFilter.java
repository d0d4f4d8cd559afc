/*
 * Decides whether an incoming packet may be handled while the game listener's client switch is
 * pending. Listeners of other types pass everything, and so does a game listener with no pending
 * switch. During a switch, some packet types depend on the reconfiguration or their action, custom
 * payloads depend on their channel, and a fixed list always passes. Any remaining vanilla packet
 * is refused.
 */
package pridetix.commands.possession.connection;

import pridetix.commands.possession.interfaces.ServerGamePacketListenerImplWithPossession;

import net.minecraft.class_10387;
import net.minecraft.class_2547;
import net.minecraft.class_2596;
import net.minecraft.class_2793;
import net.minecraft.class_2797;
import net.minecraft.class_2799;
import net.minecraft.class_2803;
import net.minecraft.class_2805;
import net.minecraft.class_2817;
import net.minecraft.class_2827;
import net.minecraft.class_2856;
import net.minecraft.class_2935;
import net.minecraft.class_2960;
import net.minecraft.class_3244;
import net.minecraft.class_4210;
import net.minecraft.class_4211;
import net.minecraft.class_6374;
import net.minecraft.class_7472;
import net.minecraft.class_7640;
import net.minecraft.class_7861;
import net.minecraft.class_8590;
import net.minecraft.class_8591;
import net.minecraft.class_9091;
import net.minecraft.class_9179;
import net.minecraft.class_9449;

public class PossessionInboundFilter
{
    /**
     * True lets the packet be handled. The cast assumes every class_3244 listener implements
     * ServerGamePacketListenerImplWithPossession.
     */
    public static boolean allowPacketHandling(class_2596<?> packet, class_2547 listener)
    {
        if (!(listener instanceof class_3244))
        {
            return true;
        }

        PossessionConnectionState state = ((ServerGamePacketListenerImplWithPossession) listener).getPossessionState$TISCM();
        if (!state.isClientSwitchPending())
        {
            return true;
        }

        // This packet type passes only when no reconfiguration is running.
        if (packet instanceof class_10387)
        {
            return state.getReconfiguration() == null;
        }
        if (packet instanceof class_2799)
        {
            // Only one action value passes; every other action of this packet is refused during
            // the switch.
            class_2799.class_2800 action = ((class_2799) packet).method_12119();
            return action == class_2799.class_2800.field_12775;
        }
        // Custom payloads are refused while a reconfiguration runs; otherwise the channel
        // identifier decides.
        if (packet instanceof class_2817)
        {
            if (state.getReconfiguration() != null)
            {
                return false;
            }
            class_2960 channel = ((class_2817) packet).comp_1647().method_56479().comp_2242();
            return allowCustomPayloadDuringSwitch(channel);
        }
        // These types pass throughout a switch, whether or not a reconfiguration exists.
        if (packet instanceof class_2793 ||
                packet instanceof class_2803 ||
                packet instanceof class_2827 ||
                packet instanceof class_2856 ||
                packet instanceof class_6374 ||
                packet instanceof class_8590 ||
                packet instanceof class_8591 ||
                packet instanceof class_2935 ||
                packet instanceof class_9091 ||
                packet instanceof class_2797 ||
                packet instanceof class_2805 ||
                packet instanceof class_7640 ||
                packet instanceof class_7472 ||
                packet instanceof class_7861 ||
                packet instanceof class_9449 ||
                packet instanceof class_4210 ||
                packet instanceof class_4211 ||
                packet instanceof class_9179)
        {
            return true;
        }

        // any other vanilla packet is held back while the client switches; packets of other mods pass
        for (Class<?> type = packet.getClass(); type != null; type = type.getSuperclass())
        {
            // The walk covers the class and all its superclasses. A packet whose class extends a
            // net.minecraft class is refused even if the subclass itself is outside that package.
            if (type.getName().startsWith("net.minecraft."))
            {
                return false;
            }
        }
        // With no net.minecraft class in its hierarchy, the packet is refused only when the string
        // read from its type through method_65080, comp_2231 and method_12836 equals minecraft.
        return !packet.method_65080().comp_2231().method_12836().equals("minecraft");
    }

    /**
     * The full channel string is matched exactly: the six listed channels are refused during a
     * switch, and every other channel passes.
     */
    private static boolean allowCustomPayloadDuringSwitch(class_2960 channel)
    {
        return switch (channel.toString())
            {
                case "mousewheelie:reorder_inventory_c2s",
                        "mousewheelie:reorder_inventory",
                        "mousewheelie:pick_from_inventory",
                        "jade:request_tile",
                        "jade:request_block",
                        "jade:request_entity" -> false;
                default -> true;
            };
    }
}
