// Stand-in for Minecraft's ServerCommandSource.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.MinecraftServer;

public class class_2168
{
    private final MinecraftServer server;
    private final class_3222 player;

    public class_2168(MinecraftServer server, class_3222 player)
    {
        this.server = server;
        this.player = player;
    }

    public class_3222 method_9207() throws CommandSyntaxException
    {
        if (this.player == null) { throw new CommandSyntaxException("A player is required to run this command here"); }
        return this.player;
    }

    public MinecraftServer method_9211() { return this.server; }

    /**
     * Without a player the error is dropped, whereas Minecraft sends it to the source's command
     * output.
     */
    public void method_9213(class_2561 message)
    {
        if (this.player != null) { this.player.method_64398(class_2561.method_43470(message.getString()).method_27695(class_124.field_1061)); }
    }
}
