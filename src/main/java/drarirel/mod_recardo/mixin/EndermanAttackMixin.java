/*
 * Runs after a successful class_1308 tryAttack made by a class_1560. It gives a class_1309 target
 * class_1294.field_5919 for 80 ticks at amplifier 0, with the attacker passed to method_37222 as
 * the source.
 */
package drarirel.mod_recardo.mixin;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1560;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1308.class)
public abstract class EndermanAttackMixin {
  @Inject(method = "tryAttack(Lnet/minecraft/entity/Entity;)Z", at = @At("TAIL"))
  private void modRecardo$applyBlindnessOnAttack(class_1297 target, CallbackInfoReturnable<Boolean> cir) {
    if (!cir.getReturnValue()) {
      return;
    }

    // The injection sits on class_1308, which every mob shares, so this check confines the effect
    // to class_1560 attackers.
    if (!((Object) this instanceof class_1560)) {
      return;
    }

    class_1560 enderman = (class_1560) (Object) this;
    if (target instanceof class_1309 livingTarget) {
      // The effect is applied only on the server side.
      if (enderman.method_37908().field_9236) {
        return;
      }
      livingTarget.method_37222(new class_1293(class_1294.field_5919, 80, 0), enderman);
    }
  }
}
