// Stand-in for Minecraft's RegistryByteBuf.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.util.function.Function;

public class class_9129 extends class_2540
{
    /**
     * The registries are dropped here, while Minecraft's buffer keeps them for its codecs to read.
     */
    public class_9129(ByteBuf parent, class_5455 registries) { super(parent); }

    public static Function<ByteBuf, class_9129> method_56350(class_5455 registries) { return buf -> new class_9129(buf, registries); }
}
