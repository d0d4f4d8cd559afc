// Stand-in for Fabric API's ServerPlayNetworking: global play channels and each handler's sender.
package net.fabricmc.fabric.api.networking.v1;

import java.util.LinkedHashSet;
import java.util.Set;

import net.fabricmc.fabric.impl.networking.AbstractChanneledNetworkAddon;
import net.minecraft.class_2960;
import net.minecraft.class_3244;
import net.minecraft.class_8710;

public class ServerPlayNetworking
{
    private static final Set<class_2960> CHANNELS = new LinkedHashSet<>();

    public static boolean registerGlobalReceiver(class_8710.class_9154<?> type, Object handler) { return CHANNELS.add(type.comp_2242()); }

    public static AbstractChanneledNetworkAddon getSender(class_3244 handler)
    {
        return new AbstractChanneledNetworkAddon(handler, CHANNELS) {};
    }
}
