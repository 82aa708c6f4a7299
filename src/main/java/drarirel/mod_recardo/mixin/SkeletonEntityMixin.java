/*
 * Adds kiting and direct shooting to class_1613 mobs with player targets. It is injected into the
 * shared class_1308 mob tick and filtered by type at runtime. Each server tick counts down a shot
 * cooldown and a bow-pose counter, then moves the mob: it retreats under 9 blocks, approaches
 * beyond 17, and holds between. Apart from movement, it fires whenever the player is visible and
 * the cooldown is spent, applying 5 damage directly instead of letting the arrow fly.
 */
package drarirel.mod_recardo.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1613;
import net.minecraft.class_1657;
import net.minecraft.class_1667;
import net.minecraft.class_1753;
import net.minecraft.class_243;
import net.minecraft.class_3417;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin that makes skeleton entities kite their player target:
 * when the target is closer than 9 blocks the skeleton sprints away
 * while continuing to shoot; when the target is further than 17 blocks it
 * approaches.
 */
@Mixin(class_1308.class)
public abstract class SkeletonEntityMixin {

    /**
     * Squared distances, 81 and 289, compared against method_5858 results.
     */
    @Unique private static final double modRecardo$skeletonRetreatRangeSq   = 9.0 * 9.0;
    @Unique private static final double modRecardo$skeletonApproachRangeSq  = 17.0 * 17.0;
    @Unique private static final int    modRecardo$skeletonShootCooldownTicks   = 18;
    @Unique private static final int    modRecardo$skeletonUseAnimationTicks    = 8;

    /**
     * Ticks until the next shot; zero allows firing.
     */
    @Unique private int modRecardo$skeletonShootCooldownLeft;
    /**
     * Ticks left of the pose set after a shot; the main hand stays in use until this reaches zero.
     */
    @Unique private int modRecardo$skeletonUseAnimationTicksLeft;

    @Inject(method = "mobTick", at = @At("TAIL"))
    private void modRecardo$enhanceSkeletonCombat(CallbackInfo ci) {
        class_1308 skeleton = (class_1308)(Object)this;
        if (!(skeleton instanceof class_1613)) return;
        if (skeleton.method_37908().field_9236) return;

        if (modRecardo$skeletonShootCooldownLeft > 0) modRecardo$skeletonShootCooldownLeft--;

        if (modRecardo$skeletonUseAnimationTicksLeft > 0) {
            modRecardo$skeletonUseAnimationTicksLeft--;
            if (!skeleton.method_6115()) skeleton.method_6019(class_1268.field_5808);
            if (modRecardo$skeletonUseAnimationTicksLeft == 0 && skeleton.method_6115()) {
                skeleton.method_6021();
            }
        }

        class_1309 target = skeleton.method_5968();
        // Only living player targets are handled; any other target leaves vanilla behaviour
        // untouched.
        if (!(target instanceof class_1657 player) || !player.method_5805()) return;

        double distanceSq = skeleton.method_5858(player);

        if (distanceSq < modRecardo$skeletonRetreatRangeSq) {
            class_243 away = skeleton.method_19538().method_1020(player.method_19538());
            // A near-zero separation (squared length under 0.0001) has no direction, so a fixed +x
            // direction is used instead of normalizing.
            away = away.method_1027() < 1.0E-4 ? new class_243(1, 0, 0) : away.method_1029();
            skeleton.method_5728(true);
            // Besides pathing, a horizontal push of 0.16 along the escape direction is added to
            // velocity each tick. The path goal lies 5 blocks away in that direction at the
            // current height.
            skeleton.method_18799(skeleton.method_18798().method_1031(away.field_1352 * 0.16, 0.0, away.field_1350 * 0.16));
            skeleton.method_5942().method_6337(
                skeleton.method_23317() + away.field_1352 * 5.0,
                skeleton.method_23318(),
                skeleton.method_23321() + away.field_1350 * 5.0,
                1.15
            );
        } else if (distanceSq > modRecardo$skeletonApproachRangeSq) {
            // Between 9 and 17 blocks neither branch runs, so sprinting and any current path carry
            // over from earlier ticks.
            skeleton.method_5728(false);
            skeleton.method_5942().method_6335(player, 1.0);
        }

        if (skeleton.method_6057(player) && modRecardo$skeletonShootCooldownLeft <= 0) {
            class_243 eyePos = skeleton.method_33571();
            double dx = player.method_23317() - skeleton.method_23317();
            double dz = player.method_23321() - skeleton.method_23321();
            // Aims from the eye position at one third of the player's height.
            double dy = player.method_23323(0.3333333333333333) - eyePos.field_1351;
            double horizontal = Math.sqrt(dx * dx + dz * dz);

            class_1667 arrow = new class_1667(skeleton.method_37908(), skeleton);
            arrow.method_5814(eyePos.field_1352, eyePos.field_1351 - 0.1, eyePos.field_1350);
            // The upward aim grows with horizontal distance: at 10 blocks it rises by 2. The arrow
            // gets speed 3 and zero spread.
            arrow.method_7485(dx, dy + horizontal * 0.20, dz, 3.0F, 0.0F);
            arrow.method_7438(5.0);

            // If spawning fails the method returns before the cooldown is set, so the shot is
            // retried next tick.
            if (!skeleton.method_37908().method_8649(arrow)) return;
            // The hit is applied directly and the spawned arrow removed right away
            player.method_5643(skeleton.method_48923().method_48803(arrow, skeleton), 5.0F);
            arrow.method_31472();
            skeleton.method_5783(class_3417.field_14600, 1.0F, 1.0F);
            skeleton.method_23667(class_1268.field_5808, true);

            // The pose starts only when the main hand holds a class_1753 item. The cooldown below
            // is set either way.
            if (skeleton.method_6047().method_7909() instanceof class_1753) {
                skeleton.method_6019(class_1268.field_5808);
                modRecardo$skeletonUseAnimationTicksLeft = modRecardo$skeletonUseAnimationTicks;
            }

            modRecardo$skeletonShootCooldownLeft = modRecardo$skeletonShootCooldownTicks;
        }
    }
}
