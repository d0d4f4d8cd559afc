// Stand-in for Minecraft's PlayerListS2CPacket.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

public class class_2703 implements class_2596<class_2602>
{
    private final EnumSet<class_5893> field_40697;
    private final List<class_2705> field_12369;

    public class_2703(EnumSet<class_5893> actions, Collection<class_3222> players)
    {
        this.field_40697 = actions;
        this.field_12369 = players.stream().map(player -> new class_2705(
            player.method_5667(),
            player.method_7334(),
            true,
            player.field_13987.method_52405(),
            player.field_13974.method_14257(),
            player.method_14206(),
            player.method_7348(class_1664.field_7563),
            player.method_61272(),
            player.method_45163() == null ? null : player.method_45163().method_46298()
        )).toList();
    }

    public static class_2703 method_43886(Collection<class_3222> players) { return new class_2703(EnumSet.allOf(class_5893.class), players); }

    public EnumSet<class_5893> method_46327() { return this.field_40697; }

    public List<class_2705> method_46329() { return this.field_12369; }

    public List<class_2705> method_46330() { return this.field_40697.contains(class_5893.field_29136) ? this.field_12369 : List.of(); }

    @Override
    public String toString() { return "class_2703[actions=" + this.field_40697 + ", entries=" + this.field_12369 + "]"; }

    public enum class_5893
    {
        field_29136, field_40699, field_29137, field_40700, field_29138, field_29139
    }

    public record class_2705(UUID comp_1106, GameProfile comp_1107, boolean comp_1108, int comp_1109, class_1934 comp_1110, class_2561 comp_1111, boolean comp_3324, int comp_2889, class_7822.class_7823 comp_1112) {}
}
