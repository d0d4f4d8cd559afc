/*
 * Invokes method_18733 on the nested class class_3898$class_3208, which the mixin names by string
 * target.
 */
package pridetix.mixins.command.possession.tracking;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(targets = "net.minecraft.class_3898$class_3208")
public interface TrackedEntityAccessor
{
    @Invoker("method_18733")
    void invokeRemovePlayer$TISCM(class_3222 player);
}
