// Stand-in for Fabric API's ServerPlayNetworking: global play receivers, each handler's sender, and the dispatch of client payloads.
package net.fabricmc.fabric.api.networking.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.impl.networking.AbstractChanneledNetworkAddon;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_8710;

public class ServerPlayNetworking
{
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new LinkedHashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler)
    {
        return RECEIVERS.putIfAbsent(type.comp_2242(), handler) == null;
    }

    public static AbstractChanneledNetworkAddon getSender(class_3244 handler)
    {
        return new AbstractChanneledNetworkAddon(handler, RECEIVERS.keySet()) {};
    }

    /**
     * What Fabric API's hook in onCustomPayload does with a payload from the client.
     */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_3244 handler, T payload)
    {
        PlayPayloadHandler<T> receiver = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479().comp_2242());
        if (receiver != null)
        {
            receiver.receive(payload, handler.field_14140);
        }
    }

    public interface PlayPayloadHandler<T extends class_8710>
    {
        void receive(T payload, class_3222 player);
    }
}
