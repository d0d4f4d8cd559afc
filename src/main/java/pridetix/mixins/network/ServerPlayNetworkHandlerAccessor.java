/*
 * Gives the connection behind any class_8609 listener; the possession code casts listeners to this
 * to reach it. Also invokes the private method_53825, building a class_8792 from a class_8791.
 */
package pridetix.mixins.network;

import net.minecraft.class_2535;
import net.minecraft.class_8609;
import net.minecraft.class_8791;
import net.minecraft.class_8792;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_8609.class)
public interface ServerPlayNetworkHandlerAccessor
{
    @Accessor("field_45013")
    class_2535 getConnection$TISCM();

    @Invoker("method_53825")
    class_8792 invokeCreateCookie$TISCM(class_8791 clientInformation);
}
