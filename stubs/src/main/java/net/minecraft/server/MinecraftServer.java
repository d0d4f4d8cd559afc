// Stand-in for Minecraft's MinecraftServer: one world, its players, its commands; it ticks when told.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1255;
import net.minecraft.class_1863;
import net.minecraft.class_2170;
import net.minecraft.class_2535;
import net.minecraft.class_3004;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5455;
import net.minecraft.class_7157;

public class MinecraftServer implements class_1255
{
    /**
     * The connections of placed players, ticked with the server.
     */
    public final List<class_2535> connections = new ArrayList<>();
    private final class_5455.class_6890 registryManager = new class_5455.class_6890() {};
    private final class_3324 playerManager = new class_3324(this);
    private final class_3218 overworld = new class_3218(this);
    private final class_3004 bossBarManager = new class_3004();
    private final class_1863 recipeManager = new class_1863();
    private final class_2170 commandManager;

    public MinecraftServer()
    {
        FabricLoader.getInstance().runMainEntrypoints();
        this.commandManager = new class_2170(class_2170.class_5364.field_25419, new class_7157() {});
    }

    /**
     * A tick here only drops closed connections and ticks the rest, whereas Minecraft's tick also
     * runs the worlds and their entities.
     */
    public void method_3748(BooleanSupplier shouldKeepTicking)
    {
        this.connections.removeIf(connection -> !connection.method_10758());
        List.copyOf(this.connections).forEach(class_2535::method_10754);
    }

    public class_3324 method_3760() { return this.playerManager; }

    public class_3218 method_30002() { return this.overworld; }

    /**
     * Only the overworld exists in this stub, unlike Minecraft's server, which also holds the
     * Nether and the End.
     */
    public Iterable<class_3218> method_3738() { return List.of(this.overworld); }

    public class_1863 method_3772() { return this.recipeManager; }

    public class_3004 method_3837() { return this.bossBarManager; }

    public class_2170 method_3734() { return this.commandManager; }

    public class_5455.class_6890 method_30611() { return this.registryManager; }

    public Set<String> method_29435() { return Set.of("minecraft:overworld"); }

    public boolean method_43500() { return false; }
}
