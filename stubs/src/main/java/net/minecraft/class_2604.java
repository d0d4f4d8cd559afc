// Stand-in for Minecraft's EntitySpawnS2CPacket.
package net.minecraft;

import java.util.UUID;

public class class_2604 implements class_2596<class_2602>
{
    public static final class_9139<class_9129, class_2604> field_47896 = new class_9139<>()
    {
        @Override
        public class_2604 decode(class_9129 buf) { return new class_2604(buf.readInt(), new UUID(buf.readLong(), buf.readLong())); }

        // Writes only the ID and UUID; Minecraft also writes entity type, position and velocity.
        @Override
        public void encode(class_9129 buf, class_2604 packet)
        {
            buf.writeInt(packet.field_11953);
            buf.writeLong(packet.field_11952.getMostSignificantBits());
            buf.writeLong(packet.field_11952.getLeastSignificantBits());
        }
    };

    private final int field_11953;
    private final UUID field_11952;

    private class_2604(int entityId, UUID uuid)
    {
        this.field_11953 = entityId;
        this.field_11952 = uuid;
    }

    public class_2604(class_1297 entity) { this(entity.method_5628(), entity.method_5667()); }

    @Override
    public String toString() { return "class_2604[entityId=" + this.field_11953 + ", uuid=" + this.field_11952 + "]"; }
}
