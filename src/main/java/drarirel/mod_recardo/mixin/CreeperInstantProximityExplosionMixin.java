/*
 * At the end of each server tick of a living class_1548, it explodes at once if its method_5968
 * target is a class_1657 within 3 blocks.
 */
package drarirel.mod_recardo.mixin;

import net.minecraft.class_1309;
import net.minecraft.class_1548;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1548.class)
public abstract class CreeperInstantProximityExplosionMixin {
  @Inject(method = "tick", at = @At("TAIL"))
  private void modRecardo$explodeOnCloseTarget(CallbackInfo ci) {
    class_1548 creeper = (class_1548) (Object) this;

    if (creeper.method_37908().field_9236 || !creeper.method_5805()) {
      return;
    }

    class_1309 target = creeper.method_5968();
    if (!(target instanceof class_1657)) {
      return;
    }

    // method_5858 gives the squared distance, so 9.0 means 3 blocks. A target at 2.9 blocks (8.41)
    // triggers the explosion, while one at 3.1 blocks (9.61) does not.
    if (creeper.method_5858(target) > 9.0) {
      return;
    }

    ((CreeperEntityAccessor) creeper).modRecardo$explode();
  }
}
