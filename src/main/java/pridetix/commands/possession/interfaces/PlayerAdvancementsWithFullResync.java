/*
 * Lets an advancement tracker send its whole visible set again.
 */
package pridetix.commands.possession.interfaces;

import net.minecraft.class_3222;

public interface PlayerAdvancementsWithFullResync
{
    void syncVisibleAdvancements$TISCM(class_3222 player);
}
