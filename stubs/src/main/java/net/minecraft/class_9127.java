// Stand-in for Minecraft's NetworkState, as plain named protocols.
package net.minecraft;

import java.util.function.Function;

public record class_9127(String name)
{
    public record class_9128(String name)
    {
        public class_9127 method_61107(Function<?, ? extends class_2540> bufferFactory) { return new class_9127(this.name); }
    }
}
