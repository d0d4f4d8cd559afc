// Stand-in for Minecraft's DataTracker, with no changed values.
package net.minecraft;

import java.util.List;

public class class_2945
{
    public List<class_7834<?>> method_46357() { return null; }

    public record class_7834<T>(int comp_1115, class_2941<T> comp_1116, T comp_1117) {}
}
