// Stand-in for Minecraft's CommandExecutionC2SPacket.
package net.minecraft;

public record class_7472(String command) implements class_2596<class_3244>
{
    @Override
    public void method_11054(class_3244 listener) { listener.method_43667(this); }
}
