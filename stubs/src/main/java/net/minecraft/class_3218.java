// Stand-in for Minecraft's ServerWorld: its players and their entity tracking.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218
{
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    private final class_3215 chunkManager = new class_3215(this);
    private final class_5217 properties = new class_5217();
    private final class_1928 gameRules = new class_1928();
    private final class_3767 raidManager = new class_3767();
    private final class_2995 scoreboard = new class_2995();

    public class_3218(MinecraftServer server) { this.server = server; }

    public MinecraftServer method_8503() { return this.server; }

    public class_3215 method_14178() { return this.chunkManager; }

    public class_5217 method_8401() { return this.properties; }

    public class_1928 method_64395() { return this.gameRules; }

    public class_2881 method_29198() { return null; }

    public class_3767 method_19495() { return this.raidManager; }

    public class_2995 method_14170() { return this.scoreboard; }

    public List<class_3222> method_18456() { return this.players; }

    /**
     * Minecraft adds the player through its entity manager instead of starting tracking directly.
     */
    public void method_18213(class_3222 player)
    {
        this.players.add(player);
        this.chunkManager.field_17254.method_18701(player);
    }

    public void method_18770(class_3222 player)
    {
        this.players.remove(player);
        this.chunkManager.field_17254.method_18716(player);
    }
}
