/*
 * Adds server-side combat changes, run at the tail of each mobTick, to class_1308 entities that
 * are class_1642 instances. Each tick it raises a low attribute value to a floor. If the current
 * target is a living class_1657, it sets method_5728 by distance and makes a melee attack within 3
 * blocks. When method_6047's item is a class_1753, it also fires an arrow, limited by a 20-tick
 * cooldown kept in one per-entity counter.
 */
package drarirel.mod_recardo.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1667;
import net.minecraft.class_1753;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
public abstract class ZombieEntityMixin {
    @Unique private static final double modRecardo$zombiePlayerMeleeRangeSq = 9.0;
    /**
     * Floor for the field_23719 attribute value; lower values are raised to it every tick, and
     * higher ones are left alone.
     */
    @Unique private static final double modRecardo$zombieSpeedMin = 0.33;
    @Unique private static final int modRecardo$zombieBowCooldownTicks = 20;
    @Unique private int modRecardo$zombieBowCooldownLeft;

    @Inject(method = "mobTick", at = @At("TAIL"))
    private void modRecardo$enhanceZombieCombat(CallbackInfo ci) {
        class_1308 mob = (class_1308) (Object) this;
        if (!(mob instanceof class_1642 zombie)) {
            return;
        }
        if (zombie.method_37908().field_9236) {
            return;
        }

        if (this.modRecardo$zombieBowCooldownLeft > 0) {
            this.modRecardo$zombieBowCooldownLeft--;
        }

        if (zombie.method_5996(class_5134.field_23719) != null
            && zombie.method_5996(class_5134.field_23719).method_6201() < modRecardo$zombieSpeedMin) {
            zombie.method_5996(class_5134.field_23719).method_6192(modRecardo$zombieSpeedMin);
        }

        class_1309 target = zombie.method_5968();
        if (target instanceof class_1657 player && player.method_5805()) {
            double distanceSq = zombie.method_5858(player);
            // method_5728 is true only while the player is more than 2 blocks away.
            zombie.method_5728(distanceSq > 4.0);

            // Melee within 3 blocks (squared 9) when method_6057 is true. This class puts no
            // cooldown on it, so it is attempted on every such tick.
            if (distanceSq <= modRecardo$zombiePlayerMeleeRangeSq && zombie.method_6057(player)) {
                zombie.method_6121(player);
                zombie.method_23667(class_1268.field_5808, true);
            }

            // Bow shot when holding a bow and the player is in sight.
            if (zombie.method_6047().method_7909() instanceof class_1753 && zombie.method_6057(player)) {
                // While the bow cools down, the method returns early and skips the
                // method_5728(false) call at the end.
                if (this.modRecardo$zombieBowCooldownLeft > 0) {
                    return;
                }

                class_243 eyePos = zombie.method_33571();
                double dx = player.method_23317() - zombie.method_23317();
                double dz = player.method_23321() - zombie.method_23321();
                // dy runs from eye height to method_23323(1/3) on the player. Adding horizontal *
                // 0.2 lifts the aim with distance: at 10 blocks it adds 2.0.
                double dy = player.method_23323(1.0 / 3.0) - eyePos.field_1351;
                double horizontal = Math.sqrt(dx * dx + dz * dz);

                class_1667 arrow = new class_1667(zombie.method_37908(), zombie);
                arrow.method_5814(eyePos.field_1352, eyePos.field_1351 - 0.1, eyePos.field_1350);
                arrow.method_7485(dx, dy + horizontal * 0.2, dz, 2.9F, 0.0F);
                arrow.method_7438(4.0);

                // If method_8649 returns false, no cooldown is set, so the shot is tried again
                // next tick.
                if (!zombie.method_37908().method_8649(arrow)) {
                    return;
                }

                // The 4.0 damage is applied to the player directly, with a source built from the
                // arrow, before method_31472 is called on the arrow.
                player.method_5643(zombie.method_48923().method_48803(arrow, zombie), 4.0F);
                arrow.method_31472();
                zombie.method_5783(class_3417.field_14600, 1.0F, 1.0F);
                zombie.method_23667(class_1268.field_5808, true);
                this.modRecardo$zombieBowCooldownLeft = modRecardo$zombieBowCooldownTicks;
            }
            return;
        }

        zombie.method_5728(false);
    }
}
