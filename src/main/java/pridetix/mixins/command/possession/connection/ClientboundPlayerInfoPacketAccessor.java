/*
 * Replaces the entry list of a class_2703 in place. @Mutable lifts the field's final modifier so
 * the entries can be swapped before sending.
 */
package pridetix.mixins.command.possession.connection;

import java.util.List;

import net.minecraft.class_2703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2703.class)
public interface ClientboundPlayerInfoPacketAccessor
{
    @Mutable
    @Accessor("field_12369")
    void setEntries$TISCM(List<class_2703.class_2705> entries);
}
