// Stand-in for Minecraft's Packet: a packet hands itself to its listener's handler; others are ignored.
package net.minecraft;

public interface class_2596<T extends class_2547>
{
    default void method_11054(T listener) {}

    default class_9145<?> method_65080() { return new class_9145<>(class_2960.method_60656(getClass().getSimpleName())); }
}
