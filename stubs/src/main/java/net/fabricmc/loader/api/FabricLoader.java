// Stand-in for Fabric Loader: the mods are the fabric.mod.json files on the class path.
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ModInitializer;

public class FabricLoader
{
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final Set<String> mods = new HashSet<>();
    private final List<String> mixinConfigs = new ArrayList<>();
    private final List<String> mainEntrypoints = new ArrayList<>();
    private boolean mainEntrypointsRan;

    private FabricLoader()
    {
        try
        {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json")))
            {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))
                {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    this.mods.add(mod.get("id").getAsString());
                    addAll(mod, "provides", this.mods);
                    addAll(mod, "mixins", this.mixinConfigs);
                    if (mod.has("entrypoints")) { addAll(mod.getAsJsonObject("entrypoints"), "main", this.mainEntrypoints); }
                }
            }
        }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }

    /**
     * Only string entries are read; Fabric Loader also accepts object entries in mixins and
     * entrypoints, which make getAsString throw here.
     */
    private static void addAll(JsonObject object, String key, Collection<String> values)
    {
        if (object.has(key)) { object.getAsJsonArray(key).forEach(value -> values.add(value.getAsString())); }
    }

    public static FabricLoader getInstance() { return INSTANCE; }

    /**
     * Only ids from fabric.mod.json files count; Fabric Loader also reports built-in mods such as
     * minecraft and java.
     */
    public boolean isModLoaded(String id) { return this.mods.contains(id); }

    public List<String> getMixinConfigs() { return this.mixinConfigs; }

    /**
     * Runs the main entrypoints once, when the first server starts, as the launcher does.
     */
    public synchronized void runMainEntrypoints()
    {
        if (!this.mainEntrypointsRan)
        {
            this.mainEntrypointsRan = true;
            for (String name : this.mainEntrypoints)
            {
                try
                {
                    ((ModInitializer) Class.forName(name).getConstructor().newInstance()).onInitialize();
                }
                catch (ReflectiveOperationException e) { throw new IllegalStateException("Could not run entrypoint " + name, e); }
            }
        }
    }
}
