/*
 * Gives the server-side text of a translation key from en_us.json, with its arguments filled in.
 */
package pridetix.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_5250;

public class Translator
{
    /**
     * Loaded once at class initialization and shared by every Translator. If loading throws, class
     * initialization fails and no Translator can be built.
     */
    private static final Map<String, String> EN_US = load();

    private final String prefix;

    public Translator(String group)
    {
        // For example, group "possess" gives the prefix "pridetix.possess.".
        this.prefix = "pridetix." + group + ".";
    }

    private static Map<String, String> load()
    {
        try (Reader reader = new InputStreamReader(Translator.class.getResourceAsStream("/assets/pridetix/lang/en_us.json"), StandardCharsets.UTF_8))
        {
            return new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
        }
        catch (Exception e)
        {
            // Any exception while opening, reading or parsing the resource is wrapped here.
            throw new IllegalStateException("Could not read en_us.json", e);
        }
    }

    public class_5250 tr(String key, Object... args)
    {
        String translationKey = this.prefix + key;
        // An unknown key falls back to the full key as the format string. For example,
        // tr("unknown_player", name) formats the text stored under
        // "pridetix.possess.unknown_player" with name in place of its placeholder.
        return class_2561.method_43470(String.format(EN_US.getOrDefault(translationKey, translationKey), args));
    }
}
