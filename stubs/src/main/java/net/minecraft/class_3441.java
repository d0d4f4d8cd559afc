// Stand-in for Minecraft's ServerRecipeBook.
package net.minecraft;

public class class_3441
{
    public void method_14904(class_3222 player) {}
}
