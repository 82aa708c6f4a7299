/*
 * Runs after class_575's setAngles and overrides one arm's pitch. This applies to class_1604 or
 * class_1632 entities that hold a class_1829 or class_1831 main-hand item while field_6252 is set.
 * The progress from method_6055 drives a sine curve, and method_6068 picks which arm's field_3654
 * receives it.
 */
package drarirel.mod_recardo.mixin;

import net.minecraft.class_1306;
import net.minecraft.class_1543;
import net.minecraft.class_1604;
import net.minecraft.class_1632;
import net.minecraft.class_1792;
import net.minecraft.class_1829;
import net.minecraft.class_1831;
import net.minecraft.class_3532;
import net.minecraft.class_575;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_575.class)
public abstract class IllagerEntityModelMixin<T extends class_1543> {
  @Shadow
  public class_630 field_3426;

  @Shadow
  public class_630 field_3417;

  @Inject(method = "setAngles", at = @At("TAIL"))
  private void modRecardo$applySteveMeleeStrike(
      T entity,
      float limbAngle,
      float limbDistance,
      float animationProgress,
      float headYaw,
      float headPitch,
      CallbackInfo ci) {
    if (!(entity instanceof class_1604) && !(entity instanceof class_1632)) {
      return;
    }

    class_1792 mainItem = entity.method_6047().method_7909();
    if (!(mainItem instanceof class_1829) && !(mainItem instanceof class_1831)) {
      return;
    }

    if (!entity.field_6252) {
      return;
    }

    // The argument is animationProgress minus field_6012. A progress of zero or less keeps the
    // pitch already set by setAngles.
    float swingProgress = entity.method_6055(animationProgress - entity.field_6012);
    if (swingProgress <= 0.0f) {
      return;
    }

    // The sine goes 0, then 1 at progress 0.5, then back to 0. The pitch therefore moves from -2.0
    // to -0.8 and back to -2.0 radians; for example, progress 0.25 gives about 0.707 and a pitch
    // of about -1.15.
    float swing = class_3532.method_15374(swingProgress * (float) Math.PI);
    float armPitch = -2.0f + 1.2f * swing;

    // Main side class_1306.field_6183 writes field_3426; any other value writes field_3417.
    if (entity.method_6068() == class_1306.field_6183) {
      this.field_3426.field_3654 = armPitch;
    } else {
      this.field_3417.field_3654 = armPitch;
    }
  }
}
