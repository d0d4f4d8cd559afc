// Stand-in for Minecraft's AttributeContainer.
package net.minecraft;

import java.util.Collection;
import java.util.List;

public class class_5131
{
    public Collection<?> method_26851() { return List.of(); }
}
