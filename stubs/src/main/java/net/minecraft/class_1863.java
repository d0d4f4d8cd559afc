// Stand-in for Minecraft's ServerRecipeManager, with no recipes.
package net.minecraft;

import java.util.Map;

public class class_1863
{
    public Map<?, ?> method_64692() { return Map.of(); }

    public Object method_64694() { return null; }
}
