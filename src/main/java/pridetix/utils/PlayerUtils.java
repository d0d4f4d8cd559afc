/*
 * Player helpers. getServerFromPlayer goes through the player's world, method_51469, to its
 * server.
 */
package pridetix.utils;

import net.minecraft.class_1293;
import net.minecraft.class_2783;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class PlayerUtils
{
    public static MinecraftServer getServerFromPlayer(class_3222 player)
    {
        return player.method_51469().method_8503();
    }

    /**
     * Sends the receiver's client one packet per active effect of the entity.
     */
    public static void sendActiveEffects(class_3222 entity, class_3222 receiver)
    {
        for (class_1293 effect : entity.method_6026())
        {
            // Each packet names the entity by its int id and goes only to the receiver's current
            // listener. With no active effects, nothing is sent.
            receiver.field_13987.method_14364(new class_2783(entity.method_5628(), effect, false));
        }
    }
}
