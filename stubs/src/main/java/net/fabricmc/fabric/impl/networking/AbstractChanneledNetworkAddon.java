// Stand-in for Fabric API's AbstractChanneledNetworkAddon: announces the play channels on one handler.
package net.fabricmc.fabric.impl.networking;

import java.util.Collection;
import java.util.List;

import net.minecraft.class_2658;
import net.minecraft.class_2960;
import net.minecraft.class_3244;
import net.minecraft.class_8710;

public abstract class AbstractChanneledNetworkAddon
{
    private final class_3244 handler;
    private final Collection<class_2960> channels;

    protected AbstractChanneledNetworkAddon(class_3244 handler, Collection<class_2960> channels)
    {
        this.handler = handler;
        this.channels = channels;
    }

    /**
     * Sends even with no channels, where Fabric API sends nothing.
     */
    void sendInitialChannelRegistrationPacket() { this.handler.method_14364(new class_2658(new RegistrationPayload(List.copyOf(this.channels)))); }

    public record RegistrationPayload(List<class_2960> channels) implements class_8710
    {
        @Override
        public class_9154<?> method_56479() { return new class_9154<>(class_2960.method_60656("register")); }
    }
}
