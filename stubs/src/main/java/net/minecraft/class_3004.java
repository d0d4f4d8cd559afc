// Stand-in for Minecraft's BossBarManager, with no custom bars.
package net.minecraft;

import java.util.Collection;
import java.util.List;

public class class_3004
{
    public Collection<class_3213> method_12969() { return List.of(); }
}
