/*
 * Keeps the possession sessions by the client's game listener, and starts and ends them. Starting
 * detaches the account's body onto a DetachedPlayerNetworkHandler and gives the client's listener
 * the fake player; ending gives every player and listener back. Both reconfigure the client.
 */
package pridetix.commands.possession;

import pridetix.commands.possession.connection.DetachedPlayerNetworkHandler;
import pridetix.commands.possession.interfaces.ServerGamePacketListenerImplWithPossession;
import pridetix.utils.Translator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3222;
import net.minecraft.class_3244;

import org.jetbrains.annotations.Nullable;

public class PossessionManager
{
    private static final PossessionManager INSTANCE = new PossessionManager();

    private final Translator translator = new Translator("possess");
    private final Map<class_3244, PossessionSession> sessions = new ConcurrentHashMap<>();

    public static PossessionManager getInstance()
    {
        return INSTANCE;
    }

    public Translator getTranslator()
    {
        return this.translator;
    }

    @Nullable
    public PossessionSession findSessionByGameListener(class_3244 gameListener)
    {
        return this.sessions.get(gameListener);
    }

    public void possess(class_3244 clientListener, class_3222 fakePlayer)
    {
        class_3222 account = clientListener.field_14140;
        PossessionSession session = new PossessionSession(account, clientListener, fakePlayer, fakePlayer.field_13987);
        this.sessions.put(clientListener, session);
        ((ServerGamePacketListenerImplWithPossession) clientListener).getPossessionState$TISCM().beginClientSwitch(account);
        new DetachedPlayerNetworkHandler(session);
        clientListener.field_14140 = fakePlayer;
        fakePlayer.field_13987 = clientListener;
        ((ServerGamePacketListenerImplWithPossession) clientListener).startReconfiguration$TISCM(account);
    }

    /**
     * Gives the fake player its own listener back and the client its own body. Without
     * reconfiguring, the client is not sent back; that is for a client that has gone.
     *
     * @return the ended session, or null when the listener had none
     */
    @Nullable
    public PossessionSession endSession(class_3244 clientListener, boolean reconfigure)
    {
        PossessionSession session = this.sessions.remove(clientListener);
        if (session == null)
        {
            return null;
        }
        class_3222 account = session.getOriginalPlayer();
        ((ServerGamePacketListenerImplWithPossession) clientListener).getPossessionState$TISCM().beginClientSwitch(account);
        session.getFakePlayer().field_13987 = session.getFakePlayerListener();
        clientListener.field_14140 = account;
        account.field_13987 = clientListener;
        if (reconfigure)
        {
            ((ServerGamePacketListenerImplWithPossession) clientListener).startReconfiguration$TISCM(account);
        }
        return session;
    }
}
