/*
 * The client of a possession knows itself by the fake player's UUID and its own body by the
 * account's, so the two are swapped; every other UUID stays as it is.
 */
package pridetix.commands.possession;

import java.util.UUID;

public record ClientUuidMapping(UUID accountId, UUID fakePlayerId)
{
    public UUID toClientUuid(UUID uuid)
    {
        if (uuid.equals(this.accountId))
        {
            return this.fakePlayerId;
        }
        return uuid.equals(this.fakePlayerId) ? this.accountId : uuid;
    }
}
