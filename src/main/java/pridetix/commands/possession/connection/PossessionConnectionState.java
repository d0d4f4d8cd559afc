/*
 * Holds one game listener's possession state: whether a client switch is pending, a count of
 * switches begun, and any reconfiguration in progress. The fields are volatile, so a thread
 * reading them sees the latest write without locking.
 */
package pridetix.commands.possession.connection;

import pridetix.mixins.network.ServerPlayNetworkHandlerAccessor;

import net.minecraft.class_2535;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_8588;
import net.minecraft.class_9157;

import org.jetbrains.annotations.Nullable;

public class PossessionConnectionState
{
    private volatile boolean clientSwitchPending;
    /**
     * This counter is never reset; it is raised once per beginClientSwitch call and wraps on int
     * overflow.
     */
    private volatile int clientSwitchSeq;
    @Nullable
    private volatile PossessionReconfiguration reconfiguration;

    /**
     * Each call raises the sequence, even when a switch is already pending. Two begin calls in a
     * row therefore give a sequence two higher, with one pending flag.
     */
    public void beginClientSwitch(class_3222 account)
    {
        this.clientSwitchPending = true;
        this.clientSwitchSeq++;
    }

    /**
     * This only clears the flag; when no switch is pending it returns without changing anything.
     */
    public void finishClientSwitch(class_3244 listener)
    {
        if (!this.clientSwitchPending)
        {
            return;
        }
        this.clientSwitchPending = false;
    }

    public boolean isClientSwitchPending()
    {
        return this.clientSwitchPending;
    }

    public int getClientSwitchSequence()
    {
        return this.clientSwitchSeq;
    }

    @Nullable
    public PossessionReconfiguration getReconfiguration()
    {
        return this.reconfiguration;
    }

    /**
     * Only the first call while no reconfiguration exists creates one. Later calls do nothing
     * until finishReconfiguration clears it, so the packet and protocol change on the connection
     * happen once per reconfiguration.
     */
    public void startReconfiguration(class_3222 account, class_3244 gameListener)
    {
        if (this.reconfiguration == null)
        {
            class_2535 connection = ((ServerPlayNetworkHandlerAccessor) gameListener).getConnection$TISCM();
            this.reconfiguration = new PossessionReconfiguration(account, gameListener, connection);
            // The new reconfiguration is stored before the packet is sent and the connection is
            // changed.
            connection.method_10743(class_8588.field_47997);
            connection.method_56329(class_9157.field_48699);
        }
    }

    public void finishReconfiguration()
    {
        this.reconfiguration = null;
    }
}
