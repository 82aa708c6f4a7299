/*
 * Runs after class_1549's tryAttack returns. When the attack succeeded and the target is a
 * class_1657, it removes class_1294.field_5899 from that player. Failed attacks and targets that
 * are not class_1657 are left untouched.
 */
package drarirel.mod_recardo.mixin;

import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1549;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1549.class)
public abstract class CaveSpiderNoPoisonMixin {
  @Inject(method = "tryAttack", at = @At("TAIL"))
  private void modRecardo$removePoisonOnAttack(class_1297 target, CallbackInfoReturnable<Boolean> cir) {
    if (!cir.getReturnValue()) {
      return;
    }

    if (target instanceof class_1657 player) {
      player.method_6016(class_1294.field_5899);
    }
  }
}
