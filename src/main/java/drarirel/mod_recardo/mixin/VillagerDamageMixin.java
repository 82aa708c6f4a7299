/*
 * Runs after damage on every class_1309 and, for a class_1646 whose world has field_9236 false,
 * records the living attacker from the damage source as its combat target through
 * VillagerAggroAccess. Only hits where damage returned true count.
 */
package drarirel.mod_recardo.mixin;

import drarirel.mod_recardo.access.VillagerAggroAccess;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1646;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class VillagerDamageMixin {
    @Inject(method = "damage(Lnet/minecraft/entity/damage/DamageSource;F)Z", at = @At("TAIL"))
    private void modRecardo$retaliateOnDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        if (!cir.getReturnValue()) {
            return;
        }

        class_1309 self = (class_1309) (Object) this;
        if (!(self instanceof class_1646 villager)) {
            return;
        }
        if (villager.method_37908().field_9236) {
            return;
        }

        class_1297 attacker = source.method_5529();
        // Only class_1309 attackers whose method_5805 is true pass, and class_1657 attackers with
        // method_7337 or method_7325 true are skipped.
        if (!(attacker instanceof class_1309 living)) {
            return;
        }
        if (!living.method_5805()) {
            return;
        }
        if (living instanceof class_1657 player && (player.method_7337() || player.method_7325())) {
            return;
        }

        // Uses instanceof rather than a cast, so a class_1646 without the access interface is
        // skipped instead of throwing.
        if (self instanceof VillagerAggroAccess access) {
            access.modRecardo$setCombatTarget(living);
        }
    }
}
