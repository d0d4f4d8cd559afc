// Stand-in for Minecraft's NetworkThreadUtils: the stand-in server runs everything on one thread.
package net.minecraft;

public class class_2600
{
    public static <T extends class_2547> void method_11074(class_2596<T> packet, T listener, class_1255 engine) {}
}
