/*
 * Runs after any class_1309 damage call that succeeds, on the server only. When the source's
 * method_5529 entity is a class_1548, it applies two effects for
 * ModConstants.CREEPER_EXPLOSION_EFFECT_DURATION_TICKS at amplifier 0.
 */
package drarirel.mod_recardo.mixin;

import drarirel.mod_recardo.ModConstants;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1548;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class CreeperExplosionEffectsMixin {
  @Inject(method = "damage(Lnet/minecraft/entity/damage/DamageSource;F)Z", at = @At("TAIL"))
  private void modRecardo$applyCreeperExplosionEffects(
      class_1282 source,
      float amount,
      CallbackInfoReturnable<Boolean> cir) {
    if (!cir.getReturnValue()) {
      return;
    }

    if (!(source.method_5529() instanceof class_1548)) {
      return;
    }

    class_1309 target = (class_1309) (Object) this;
    if (target.method_37908().field_9236) {
      return;
    }

    // The mixin also applies to class_1548 instances, since they are class_1309. This check means
    // a creeper hit by another creeper gets no effects.
    if (target instanceof class_1548) {
      return;
    }

    // method_6092 is called once per effect with the same duration. Both effects therefore start
    // and end together.
    target.method_6092(new class_1293(class_1294.field_5919, ModConstants.CREEPER_EXPLOSION_EFFECT_DURATION_TICKS, 0));
    target.method_6092(new class_1293(class_1294.field_5916, ModConstants.CREEPER_EXPLOSION_EFFECT_DURATION_TICKS, 0));
  }
}
