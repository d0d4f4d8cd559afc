// Stand-in for Minecraft's WorldProperties.
package net.minecraft;

/**
 * Answers with fixed values, where Minecraft reads these properties from the world's level data.
 */
public class class_5217
{
    public boolean method_152() { return false; }

    public class_1267 method_207() { return class_1267.field_5802; }

    public boolean method_197() { return false; }
}
