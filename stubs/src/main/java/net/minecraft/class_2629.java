// Stand-in for Minecraft's BossBarS2CPacket.
package net.minecraft;

public record class_2629(class_3213 bossBar) implements class_2596<class_2602>
{
    public static class_2629 method_34089(class_3213 bossBar) { return new class_2629(bossBar); }
}
