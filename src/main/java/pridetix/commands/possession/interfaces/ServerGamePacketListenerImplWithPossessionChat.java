/*
 * Lets a game listener's chat state be reset for a given player.
 */
package pridetix.commands.possession.interfaces;

import net.minecraft.class_3222;

public interface ServerGamePacketListenerImplWithPossessionChat
{
    void resetChatForLogin$TISCM(class_3222 player);
}
