// Stand-in for Minecraft's ClientStatusC2SPacket.
package net.minecraft;

public record class_2799(class_2800 method_12119) implements class_2596<class_3244>
{
    @Override
    public void method_11054(class_3244 listener) { listener.method_12068(this); }

    public enum class_2800
    {
        field_12774, field_12775
    }
}
