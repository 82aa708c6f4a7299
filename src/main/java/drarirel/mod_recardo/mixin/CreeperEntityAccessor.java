/*
 * Exposes class_1548's explode method as an invoker, so the creeper mixins can trigger it
 * directly.
 */
package drarirel.mod_recardo.mixin;

import net.minecraft.class_1548;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1548.class)
public interface CreeperEntityAccessor {
  @Invoker("explode")
  void modRecardo$explode();
}
