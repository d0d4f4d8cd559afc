// Stand-in for Minecraft's PlayerManager: placing, listing, messaging and removing players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.server.MinecraftServer;

public class class_3324
{
    private final MinecraftServer server;
    private final List<class_3222> field_14351 = new ArrayList<>();

    public class_3324(MinecraftServer server) { this.server = server; }

    /**
     * Places the player, announces it and starts entity tracking, but loads no saved player data,
     * unlike Minecraft, whose join also sends many more world and player packets.
     */
    public void method_14570(class_2535 connection, class_3222 player, class_8792 clientData)
    {
        class_3218 world = player.method_51469();
        class_3244 listener = new class_3244(this.server, connection, player, clientData);
        connection.method_56330(class_9095.field_48172.method_61107(class_9129.method_56350(this.server.method_30611())), listener);
        listener.method_14364(new class_2678(player.method_5628(), false, this.server.method_29435(), this.method_14592(), this.method_14568(), this.method_38651(), false, true, false, player.method_52374(world), false));
        this.method_14576(player);
        this.field_14351.add(player);
        this.method_43514(class_2561.method_43470(player.method_7334().getName() + " joined the game"), false);
        listener.method_14360(new class_10182(player.method_19538(), player.method_18798(), player.method_36454(), player.method_36455()), Set.of());
        this.method_14581(class_2703.method_43886(List.of(player)));
        listener.method_14364(class_2703.method_43886(this.field_14351));
        world.method_18213(player);
        player.method_14236().method_12876(player);
        this.server.connections.add(connection);
    }

    public void method_14611(class_3222 player)
    {
        player.method_51469().method_18770(player);
        this.field_14351.remove(player);
        this.method_14581(new class_7828(List.of(player.method_5667())));
    }

    public class_3222 method_14566(String name) { return this.field_14351.stream().filter(player -> player.method_7334().getName().equalsIgnoreCase(name)).findFirst().orElse(null); }

    public List<class_3222> method_14571() { return this.field_14351; }

    public void method_14581(class_2596<?> packet) { this.field_14351.forEach(player -> player.field_13987.method_14364(packet)); }

    public void method_43514(class_2561 message, boolean overlay) { this.field_14351.forEach(player -> player.method_43502(message, overlay)); }

    public void method_43673(class_7471 message, class_3222 sender, class_2556.class_7602 params) { this.field_14351.forEach(player -> player.field_13987.method_45170(message, params)); }

    public void method_14576(class_3222 player) { player.field_13987.method_14364(new class_2641()); }

    /**
     * These three do nothing in this stub, whereas in Minecraft they send the player status, world
     * and scoreboard packets.
     */
    public void method_14594(class_3222 player) {}

    public void method_14606(class_3222 player, class_3218 world) {}

    protected void method_14588(class_2995 scoreboard, class_3222 player) {}

    /**
     * Fixed at 20, where Minecraft reads the player limit from the server's settings.
     */
    public int method_14592() { return 20; }

    public int method_14568() { return 10; }

    public int method_38651() { return 10; }
}
