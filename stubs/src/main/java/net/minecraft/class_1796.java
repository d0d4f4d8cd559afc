// Stand-in for Minecraft's ItemCooldownManager.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796
{
    private final Map<class_2960, class_1797> field_8024 = new HashMap<>();
    private int field_8025;

    public static class class_1797
    {
        /**
         * Minecraft's entry also holds a start tick.
         */
        private final int comp_3084;

        public class_1797(int endTick) { this.comp_3084 = endTick; }
    }
}
