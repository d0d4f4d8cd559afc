/*
 * One possession: the account player whose client drives the fake player, the client's game
 * listener, the fake player and the listener it had before, and the UUID mapping the client sees.
 */
package pridetix.commands.possession;

import net.minecraft.class_3222;
import net.minecraft.class_3244;

public class PossessionSession
{
    private final class_3222 originalPlayer;
    private final class_3244 clientListener;
    private final class_3222 fakePlayer;
    private final class_3244 fakePlayerListener;
    private final ClientUuidMapping clientUuidMapping;

    public PossessionSession(class_3222 originalPlayer, class_3244 clientListener, class_3222 fakePlayer, class_3244 fakePlayerListener)
    {
        this.originalPlayer = originalPlayer;
        this.clientListener = clientListener;
        this.fakePlayer = fakePlayer;
        this.fakePlayerListener = fakePlayerListener;
        this.clientUuidMapping = new ClientUuidMapping(originalPlayer.method_5667(), fakePlayer.method_5667());
    }

    public class_3222 getOriginalPlayer()
    {
        return this.originalPlayer;
    }

    public class_3244 getClientListener()
    {
        return this.clientListener;
    }

    public class_3222 getFakePlayer()
    {
        return this.fakePlayer;
    }

    public class_3244 getFakePlayerListener()
    {
        return this.fakePlayerListener;
    }

    public ClientUuidMapping getClientUuidMapping()
    {
        return this.clientUuidMapping;
    }
}
