/*
 * Reads the int end-time component of a single class_1796.class_1797 cooldown entry.
 */
package pridetix.mixins.command.possession.initialization;

import net.minecraft.class_1796;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1796.class_1797.class)
public interface CooldownInstanceAccessor
{
    @Accessor("comp_3084")
    int getEndTime$TISCM();
}
