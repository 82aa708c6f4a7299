/*
 * Runs after a damage call on a class_1309 succeeds and, for a class_1548, makes it explode at
 * once through the CreeperEntityAccessor invoker. The mixin targets every class_1309, so the
 * instance check narrows it down.
 */
package drarirel.mod_recardo.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1548;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class CreeperInstantExplosionMixin {
  @Inject(method = "damage(Lnet/minecraft/entity/damage/DamageSource;F)Z", at = @At("TAIL"))
  private void modRecardo$explodeCreeperOnDamage(
      class_1282 source,
      float amount,
      CallbackInfoReturnable<Boolean> cir) {
    if (!cir.getReturnValue()) {
      return;
    }

    if (!((Object) this instanceof class_1548)) {
      return;
    }

    class_1548 creeper = (class_1548) (Object) this;
    // The client side is skipped. A hit that leaves the creeper dead also returns here, so only a
    // creeper that survives the damage explodes.
    if (creeper.method_37908().field_9236 || !creeper.method_5805()) {
      return;
    }

    ((CreeperEntityAccessor) creeper).modRecardo$explode();
  }
}
