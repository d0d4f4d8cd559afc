/*
 * Reads the player UUID field of class_2604, and writes it despite its final modifier through
 * @Mutable. A packet built for one player can then carry another UUID.
 */
package pridetix.mixins.command.possession.connection;

import java.util.UUID;

import net.minecraft.class_2604;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2604.class)
public interface ClientboundAddPlayerPacketAccessor
{
    @Accessor("field_11952")
    UUID getPlayerId$TISCM();

    @Mutable
    @Accessor("field_11952")
    void setPlayerId$TISCM(UUID playerId);
}
