// Stand-in for Minecraft's PlayerLoadedC2SPacket (1.21.4; its handler is named method_65085 here).
package net.minecraft;

public record class_10387() implements class_2596<class_3244>
{
    @Override
    public void method_11054(class_3244 listener) { listener.method_65085(this); }
}
