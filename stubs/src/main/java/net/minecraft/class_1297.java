// Stand-in for Minecraft's Entity.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_1297
{
    private static int nextId;

    private final int field_5986 = ++nextId;
    protected final UUID field_6021;
    protected final class_3218 field_6002;
    private class_243 field_22467 = new class_243(0, 64, 0);

    public class_1297(class_3218 world, UUID uuid)
    {
        this.field_6002 = world;
        this.field_6021 = uuid;
    }

    public int method_5628() { return this.field_5986; }

    public UUID method_5667() { return this.field_6021; }

    public class_243 method_19538() { return this.field_22467; }

    public void method_33574(class_243 pos) { this.field_22467 = pos; }

    /**
     * Velocity is always a new zero vector here, unlike Minecraft's Entity, which returns the
     * velocity it stores.
     */
    public class_243 method_18798() { return new class_243(0, 0, 0); }

    public float method_36454() { return 0.0F; }

    public float method_36455() { return 0.0F; }

    public boolean method_5805() { return true; }

    public class_2945 method_5841() { return new class_2945(); }

    public MinecraftServer method_5682() { return this.field_6002.method_8503(); }

    public class_5455 method_56673() { return this.method_5682().method_30611(); }
}
