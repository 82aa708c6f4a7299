/*
 * Runs after every tryAttack of a class_1308 and, when that attack returned true against a
 * class_1657, picks one outcome by the attacker's type. If the player's method_7337 or method_7325
 * is true, ModEffects.DEADLY_BITE and class_1294.field_5899 are passed to method_6016 and nothing
 * is applied. Otherwise a class_1549 attacker stores a doom tick through SpiderDoomAccess and
 * applies DEADLY_BITE, while a class_1628 attacker applies field_5899.
 */
package drarirel.mod_recardo.mixin;

import drarirel.mod_recardo.ModConstants;
import drarirel.mod_recardo.access.SpiderDoomAccess;
import drarirel.mod_recardo.effect.ModEffects;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1549;
import net.minecraft.class_1628;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1308.class)
public abstract class SpiderPoisonMixin {
    @Unique
    private static final long modRecardo$doomDelayTicks = ModConstants.SPIDER_DOOM_DELAY_TICKS; // 15 minutes

    @Inject(method = "tryAttack", at = @At("TAIL"))
    private void modRecardo$poisonAndDoom(class_1297 target, CallbackInfoReturnable<Boolean> cir) {
        // A false result from tryAttack ends here, so only attacks that returned true can apply
        // effects.
        if (!cir.getReturnValue()) {
            return;
        }
        class_1308 mob = (class_1308) (Object) this;
        if (!(target instanceof class_1657 player)) {
            return;
        }
        if (player.method_7337() || player.method_7325()) {
            player.method_6016(ModEffects.DEADLY_BITE);
            player.method_6016(class_1294.field_5899);
            return;
        }
        // Tested before class_1628 and returns, so a class_1549 that is also a class_1628 never
        // gets the plain field_5899 effect below.
        if (mob instanceof class_1549) {
            player.method_6016(class_1294.field_5899);
            // The doom tick is the world's method_8510 plus the delay, e.g. 1000 + delay; the
            // (int) cast for the effect duration assumes the delay fits in an int.
            long doomTick = player.method_37908().method_8510() + modRecardo$doomDelayTicks;
            ((SpiderDoomAccess) player).modRecardo$setDoomTick(doomTick);
            // The effect lasts exactly as long as the doom delay.
            player.method_37222(new class_1293(ModEffects.DEADLY_BITE, (int) modRecardo$doomDelayTicks, 0), mob);
            return;
        }
        if (mob instanceof class_1628) {
            player.method_37222(new class_1293(class_1294.field_5899, ModConstants.SPIDER_POISON_DURATION_TICKS, 0), mob);
        }
    }
}
