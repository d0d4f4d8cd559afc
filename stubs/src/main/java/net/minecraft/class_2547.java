// Stand-in for Minecraft's PacketListener.
package net.minecraft;

public interface class_2547
{
    void method_10839(class_9812 reason);
}
