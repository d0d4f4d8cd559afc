// Stand-in for Minecraft's ThreadedAnvilChunkStorage: entity trackers that pair every player with every entity.
package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.ints.IntList;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class class_3898
{
    private final class_3218 world;
    private final Int2ObjectMap<class_3208> field_18242 = new Int2ObjectOpenHashMap<>();

    public class_3898(class_3218 world) { this.world = world; }

    public void method_18701(class_1297 entity)
    {
        class_3208 tracker = new class_3208(entity);
        this.field_18242.put(entity.method_5628(), tracker);
        if (entity instanceof class_3222 player) { this.method_18713(player); }
        else
        {
            tracker.method_18729(this.world.method_18456());
        }
    }

    public void method_18716(class_1297 entity)
    {
        if (entity instanceof class_3222 player) { this.field_18242.values().forEach(tracker -> tracker.method_18733(player)); }
        class_3208 tracker = this.field_18242.remove(entity.method_5628());
        if (tracker != null) { tracker.method_18728(); }
    }

    public void method_18713(class_3222 player)
    {
        for (class_3208 tracker : this.field_18242.values())
        {
            if (tracker.field_18247 == player) { tracker.method_18729(this.world.method_18456()); }
            else
            {
                tracker.method_18736(player);
            }
        }
    }

    private void method_17241(class_3222 player) {}

    public static class class_3208
    {
        private final class_1297 field_18247;
        private final Set<class_3244> field_18250 = new HashSet<>();

        class_3208(class_1297 entity) { this.field_18247 = entity; }

        public void method_18733(class_3222 player)
        {
            if (this.field_18250.remove(player.field_13987)) { player.field_13987.method_14364(new class_2716(IntList.of(this.field_18247.method_5628()))); }
        }

        public void method_18736(class_3222 player)
        {
            // Only ever adds a listener, whereas Minecraft's tracker also drops players that move
            // out of range and sends them a removal.
            if (player != this.field_18247 && this.field_18250.add(player.field_13987)) { player.field_13987.method_14364(new class_2604(this.field_18247)); }
        }

        public void method_18729(List<class_3222> players) { players.forEach(this::method_18736); }

        public void method_18728()
        {
            this.field_18250.forEach(listener -> listener.method_14364(new class_2716(IntList.of(this.field_18247.method_5628()))));
            this.field_18250.clear();
        }
    }
}
