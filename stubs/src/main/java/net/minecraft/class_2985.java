// Stand-in for Minecraft's PlayerAdvancementTracker: visible advancements and the updates still to send.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class class_2985
{
    private final Set<class_2960> field_13390 = new LinkedHashSet<>();
    private final Set<class_2960> field_13388 = new LinkedHashSet<>();
    private boolean field_13396 = true;

    public void method_12876(class_3222 player)
    {
        if (this.field_13396 || !this.field_13388.isEmpty())
        {
            // Progress and removals are always empty here, unlike Minecraft's tracker.
            player.field_13987.method_14364(new class_2779(this.field_13396, List.copyOf(this.field_13388), Set.of(), Map.of()));
            this.field_13396 = false;
            this.field_13388.clear();
        }
    }
}
