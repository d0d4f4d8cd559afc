/*
 * Sends the whole visible advancement set again, as the first update to a client does.
 */
package pridetix.mixins.command.possession.initialization;

import pridetix.commands.possession.interfaces.PlayerAdvancementsWithFullResync;

import java.util.Set;

import net.minecraft.class_2960;
import net.minecraft.class_2985;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_2985.class)
public abstract class PlayerAdvancementsMixin implements PlayerAdvancementsWithFullResync
{
    /**
     * Both sets are final, so they are changed in place, never replaced.
     */
    @Shadow
    @Final
    private Set<class_2960> field_13390;
    @Shadow
    @Final
    private Set<class_2960> field_13388;
    @Shadow
    private boolean field_13396;

    @Shadow
    public abstract void method_12876(class_3222 player);

    @Override
    public void syncVisibleAdvancements$TISCM(class_3222 player)
    {
        // The flag and the merged set are both in place before method_12876 runs. Adding to a Set
        // ignores ids it already holds, so calling this twice adds nothing new.
        this.field_13396 = true;
        this.field_13388.addAll(this.field_13390);
        this.method_12876(player);
    }
}
