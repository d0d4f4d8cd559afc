/*
 * Re-sends the Fabric networking module's initial play channel registration on one listener, so
 * the attached client learns the server's channels again. Nothing is sent when the module isn't
 * loaded. Any reflection failure is logged, and the caller continues.
 */
package pridetix.commands.possession.compat.fabricapi;

import pridetix.PrideTixMod;

import java.lang.reflect.Method;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3244;

public class FabricPlayChannelRegistrationHelper
{
    public static void resend(class_3244 listener)
    {
        if (!FabricLoader.getInstance().isModLoaded("fabric-networking-api-v1"))
        {
            return;
        }

        // Fabric API keeps this in its internals, so it is reached through reflection
        try
        {
            // The sender returned by ServerPlayNetworking.getSender is then called as an
            // AbstractChanneledNetworkAddon. A sender of any other class makes invoke throw
            // IllegalArgumentException, which this catch does not handle.
            Class<?> networking = Class.forName("net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking");
            Object sender = networking.getMethod("getSender", class_3244.class).invoke(null, listener);
            Class<?> addon = Class.forName("net.fabricmc.fabric.impl.networking.AbstractChanneledNetworkAddon");
            // getDeclaredMethod finds only a method declared on AbstractChanneledNetworkAddon
            // itself. setAccessible lets it be invoked whatever its access modifier.
            Method sendRegistration = addon.getDeclaredMethod("sendInitialChannelRegistrationPacket");
            sendRegistration.setAccessible(true);
            sendRegistration.invoke(sender);
        }
        catch (ReflectiveOperationException e)
        {
            // A missing class or method, or an exception thrown inside the invoked method, ends up
            // here as a warning, with no registration sent.
            PrideTixMod.LOGGER.warn("Could not advertise Fabric PLAY channels after switching bodies", e);
        }
    }
}
