// Stand-in for Carpet's FakeClientConnection: the connection of a bot, which sends nowhere.
package carpet.patches;

import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2598;
import net.minecraft.class_7648;

public class FakeClientConnection extends class_2535
{
    public FakeClientConnection(class_2598 side) { super(side); }

    @Override
    public void method_52906(class_2596<?> packet, class_7648 callbacks, boolean flush) {}
}
