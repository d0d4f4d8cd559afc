// Stand-in for Minecraft's ServerBossBar.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;

public class class_3213
{
    private final Collection<class_3222> players = new ArrayList<>();

    public boolean method_14093() { return true; }

    /**
     * Minecraft returns an unmodifiable view of its player set.
     */
    public Collection<class_3222> method_14092() { return this.players; }
}
