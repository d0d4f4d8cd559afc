// Stand-in for Minecraft's PublicPlayerSession.
package net.minecraft;

import java.util.UUID;

/**
 * Holds only the session id, while Minecraft's session also carries the player's public key data.
 */
public record class_7822(UUID sessionId)
{
    public class_7823 method_46298() { return new class_7823(this.sessionId); }

    public record class_7823(UUID sessionId) {}
}
