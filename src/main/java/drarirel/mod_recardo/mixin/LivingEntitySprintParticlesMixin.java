/*
 * Runs at the head of class_1297's shouldSpawnSprintingParticles. For class_1604 or class_1632
 * entities whose main-hand item is a class_1764, it forces false and skips the original method.
 * Every other entity falls through to the original unchanged.
 */
package drarirel.mod_recardo.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1604;
import net.minecraft.class_1632;
import net.minecraft.class_1764;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class LivingEntitySprintParticlesMixin {
  @Inject(method = "shouldSpawnSprintingParticles", at = @At("HEAD"), cancellable = true)
  private void modRecardo$disableIllagerCrossbowParticles(CallbackInfoReturnable<Boolean> cir) {
    // The mixin targets class_1297, so entities that are not class_1309 leave here before the
    // cast.
    if (!((Object) this instanceof class_1309)) {
      return;
    }

    class_1309 self = (class_1309) (Object) this;
    if (!(self instanceof class_1604) && !(self instanceof class_1632)) {
      return;
    }

    if (self.method_6047().method_7909() instanceof class_1764) {
      cir.setReturnValue(false);
    }
  }
}
