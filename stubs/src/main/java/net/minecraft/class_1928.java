// Stand-in for Minecraft's GameRules, every boolean rule at false.
package net.minecraft;

public class class_1928
{
    public static final class_4313<?> field_19401 = new class_4313<>();
    public static final class_4313<?> field_20638 = new class_4313<>();
    public static final class_4313<?> field_19407 = new class_4313<>();

    public boolean method_8355(class_4313<?> rule) { return false; }

    public static class class_4313<T> {}
}
