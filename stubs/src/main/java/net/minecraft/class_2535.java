// Stand-in for Minecraft's ClientConnection: the client's socket, which records what it is sent.
package net.minecraft;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;

public class class_2535
{
    /**
     * Every packet sent to the client, with the outbound protocol in force when it was sent.
     */
    public final List<Sent> sent = new ArrayList<>();
    private class_9127 inboundProtocol = class_9157.field_48698;
    private class_9127 outboundProtocol = class_9157.field_48699;
    private class_2547 field_11652;
    private boolean open = true;
    private class_9812 field_52180;

    public record Sent(class_2596<?> packet, class_9127 protocol) {}

    public class_2535(class_2598 side) {}

    public void method_10743(class_2596<?> packet) { this.method_52906(packet, null, true); }

    public void method_10752(class_2596<?> packet, class_7648 callbacks) { this.method_52906(packet, callbacks, true); }

    public void method_52906(class_2596<?> packet, class_7648 callbacks, boolean flush)
    {
        // Packets sent after the connection closes are dropped here, whereas Minecraft queues
        // them.
        if (this.open)
        {
            this.sent.add(new Sent(packet, this.outboundProtocol));
            if (callbacks != null) { callbacks.method_45083(); }
        }
    }

    public void method_56329(class_9127 protocol) { this.outboundProtocol = protocol; }

    public void method_56330(class_9127 protocol, class_2547 listener)
    {
        this.inboundProtocol = protocol;
        this.field_11652 = listener;
    }

    public class_9127 getOutboundProtocol() { return this.outboundProtocol; }

    /**
     * What channelRead0 does with a packet the client sends.
     */
    public void receive(class_2596<?> packet)
    {
        if (this.open) { method_10759(packet, this.field_11652); }
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_2547> void method_10759(class_2596<T> packet, class_2547 listener) { packet.method_11054((T) listener); }

    /**
     * The client's side of the socket closed.
     */
    public void method_10768()
    {
        // The listener is told at once here, whereas Minecraft closes the channel and calls it
        // later while handling the disconnection on tick.
        if (this.open)
        {
            this.open = false;
            this.field_11652.method_10839(this.field_52180 != null ? this.field_52180 : new class_9812(class_2561.method_43470("Disconnected")));
        }
    }

    public void method_60924(class_9812 info)
    {
        this.field_52180 = info;
        this.method_10768();
    }

    /**
     * Always null here; Minecraft returns the channel's remote address.
     */
    public SocketAddress method_10755() { return null; }

    public boolean method_10758() { return this.open; }

    public boolean method_10756() { return false; }

    public void method_10754()
    {
        if (this.field_11652 instanceof class_8609 listener) { listener.method_18784(); }
    }
}
