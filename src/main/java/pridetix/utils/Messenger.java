/*
 * Two wrappers: tell passes a text to one player's method_64398, and formatting applies the given
 * class_124 values to a text through method_27695.
 */
package pridetix.utils;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

public class Messenger
{
    public static void tell(class_3222 player, class_2561 message)
    {
        player.method_64398(message);
    }

    public static class_5250 formatting(class_5250 text, class_124... formattings)
    {
        return text.method_27695(formattings);
    }
}
