// Stand-in for Fabric API's Event: an invoker that calls every registered listener.
package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public class Event<T>
{
    private final List<T> listeners = new CopyOnWriteArrayList<>();
    private final T invoker;

    public Event(Function<List<T>, T> invokerFactory) { this.invoker = invokerFactory.apply(this.listeners); }

    public void register(T listener) { this.listeners.add(listener); }

    public T invoker() { return this.invoker; }
}
