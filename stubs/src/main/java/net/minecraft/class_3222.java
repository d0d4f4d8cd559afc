// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1297
{
    public class_3244 field_13987;
    public final class_3225 field_13974 = new class_3225();
    public float field_7510;
    public int field_7495;
    public int field_7520;
    private final GameProfile profile;
    private final class_8791 clientOptions;
    private class_7822 field_39986;
    private class_8603 field_44991;
    private final class_2985 advancementTracker = new class_2985();
    private final class_1796 itemCooldownManager = new class_1796();
    private final class_1656 abilities = new class_1656();
    private final Collection<class_1293> statusEffects = new ArrayList<>();

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile, class_8791 clientOptions)
    {
        super(world, profile.getId());
        this.profile = profile;
        this.clientOptions = clientOptions;
    }

    public GameProfile method_7334() { return this.profile; }

    public class_8791 method_53823() { return this.clientOptions; }

    public class_7822 method_45163() { return this.field_39986; }

    public void method_46364(class_7822 session) { this.field_39986 = session; }

    public class_3218 method_51469() { return this.field_6002; }

    public void method_52373(class_8603 chunkFilter) { this.field_44991 = chunkFilter; }

    public class_2168 method_64396() { return new class_2168(this.method_5682(), this); }

    public void method_64398(class_2561 message) { this.method_43502(message, false); }

    public void method_43502(class_2561 message, boolean overlay) { this.field_13987.method_14364(new class_7439(message, overlay)); }

    public void method_14240() {}

    public class_2561 method_14206() { return null; }

    /**
     * Every model part counts as visible here; Minecraft reads them from tracked data.
     */
    public boolean method_7348(class_1664 part) { return true; }

    public int method_61272() { return 0; }

    public class_1283 method_6066() { return new class_1283(); }

    public class_1656 method_31549() { return this.abilities; }

    public class_3442 method_14248() { return new class_3442(); }

    public class_3441 method_14253() { return new class_3441(); }

    public class_2985 method_14236() { return this.advancementTracker; }

    /**
     * Health is fixed at full here instead of read from tracked data.
     */
    public float method_6032() { return 20.0F; }

    /**
     * A new manager on each call, so nothing set on it persists; Minecraft keeps one per player.
     */
    public class_1702 method_7344() { return new class_1702(); }

    public class_5131 method_6127() { return new class_5131(); }

    public Collection<class_1293> method_6026() { return this.statusEffects; }

    public class_1796 method_7357() { return this.itemCooldownManager; }

    public class_8589 method_52374(class_3218 world) { return new class_8589(); }
}
