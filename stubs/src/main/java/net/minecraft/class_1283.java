// Stand-in for Minecraft's DamageTracker.
package net.minecraft;

public class class_1283
{
    public class_2561 method_5548() { return class_2561.method_43470("died"); }
}
