/*
 * Implemented by game listeners to expose their possession state and to start or finish a
 * reconfiguration for an account.
 */
package pridetix.commands.possession.interfaces;

import pridetix.commands.possession.connection.PossessionConnectionState;

import net.minecraft.class_3222;

public interface ServerGamePacketListenerImplWithPossession
{
    PossessionConnectionState getPossessionState$TISCM();

    void startReconfiguration$TISCM(class_3222 account);

    void finishReconfiguration$TISCM();
}
