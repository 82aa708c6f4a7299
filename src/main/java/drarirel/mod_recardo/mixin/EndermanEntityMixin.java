/*
 * Extends class_1560's mobTick on the server, using per-instance counters kept in @Unique fields.
 * Each tick it counts down two cooldowns and leaves any class_1690 vehicle. A tagged clone then
 * runs the clone routine and stops. An untagged instance with a living class_1657 target strikes
 * it in melee range, tries to move a block that hides the player, then tries to spawn clones and
 * teleport away. Clones are plain class_1560 entities carrying the tag, so they run this same
 * mixin and the tag alone sets them apart.
 */
package drarirel.mod_recardo.mixin;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1560;
import net.minecraft.class_1657;
import net.minecraft.class_1690;
import net.minecraft.class_1928;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1560.class)
public abstract class EndermanEntityMixin {
  /**
   * This tag is written onto spawned clones and checked on every tick. Entities already carrying a
   * different value act as normal instances.
   */
  @Unique
  private static final String modRecardo$cloneTag = "mod_recardo_fake_clone";

  @Unique
  private static final int modRecardo$cloneLifetimeTicks = 200;

  /**
   * The cooldown is 220 ticks, which is 20 ticks longer than the 200-tick clone lifetime.
   */
  @Unique
  private static final int modRecardo$cloneAbilityCooldownTicks = 220;

  @Unique
  private static final int modRecardo$repositionBlockCooldownTicks = 10;

  /**
   * Squared distance, so 9.0 means 3 blocks.
   */
  @Unique
  private static final double modRecardo$playerMeleeRangeSq = 9.0;

  /**
   * Clones can spawn only at or below 45% of max health. For example, with 40 max health that
   * means 18 or less.
   */
  @Unique
  private static final float modRecardo$cloneSpawnHealthRatio = 0.45f;

  @Unique
  private int modRecardo$cloneAgeTicks;

  @Unique
  private int modRecardo$cloneAbilityCooldownLeft;

  @Unique
  private int modRecardo$repositionBlockCooldownLeft;

  @Inject(method = "mobTick", at = @At("TAIL"))
  private void modRecardo$enhanceEndermanAI(CallbackInfo ci) {
    class_1560 enderman = (class_1560) (Object) this;

    if (enderman.method_37908().field_9236) {
      return;
    }

    // Both cooldowns drop here, before either routine reads them, so a routine can fire again on
    // the tick its counter reaches 0.
    if (modRecardo$cloneAbilityCooldownLeft > 0) {
      modRecardo$cloneAbilityCooldownLeft--;
    }

    if (modRecardo$repositionBlockCooldownLeft > 0) {
      modRecardo$repositionBlockCooldownLeft--;
    }

    if (enderman.method_5854() instanceof class_1690) {
      enderman.method_5848();
    }

    // Returning here stops clones from moving blocks or spawning clones of their own.
    if (enderman.method_5752().contains(modRecardo$cloneTag)) {
      modRecardo$tickFakeClone(enderman);
      return;
    }

    class_1309 target = enderman.method_5968();
    if (!(target instanceof class_1657) || !target.method_5805()) {
      return;
    }

    class_1657 player = (class_1657) target;

    // This strike has no cooldown in this code and is tried on every tick the player is within 3
    // blocks and in sight.
    if (enderman.method_5858(player) <= modRecardo$playerMeleeRangeSq && enderman.method_6057(player)) {
      enderman.method_6121(player);
    }

    // Moving a block needs the player out of sight, while spawning clones needs the player in
    // sight.
    modRecardo$tryRepositionBarricadeBlock(enderman, player);

    modRecardo$trySpawnClonesAndRetreat(enderman, player);
  }

  @Unique
  private void modRecardo$tickFakeClone(class_1560 clone) {
    // The age is raised before the check, so the clone is discarded on its 200th counted tick.
    modRecardo$cloneAgeTicks++;
    if (modRecardo$cloneAgeTicks >= modRecardo$cloneLifetimeTicks) {
      clone.method_31472();
      return;
    }

    class_1309 target = clone.method_5968();
    if (!(target instanceof class_1657) || !target.method_5805()) {
      // Without a living player target, the clone takes the nearest player within 24 blocks. If
      // there is none, it does nothing this tick.
      class_1657 nearest = clone.method_37908().method_18460(clone, 24.0);
      if (nearest != null) {
        clone.method_5980(nearest);
        target = nearest;
      }
    }

    if (target instanceof class_1657 player && player.method_5805()) {
      if (clone.method_5858(player) <= modRecardo$playerMeleeRangeSq && clone.method_6057(player)) {
        clone.method_6121(player);
      }
    }
  }

  @Unique
  private void modRecardo$trySpawnClonesAndRetreat(class_1560 enderman, class_1657 player) {
    if (modRecardo$cloneAbilityCooldownLeft > 0) {
      return;
    }

    // The check is strictly greater than, so health exactly at 45% still allows spawning.
    if (enderman.method_6032() > enderman.method_6063() * modRecardo$cloneSpawnHealthRatio) {
      return;
    }

    // 144.0 is squared, so the limit is 12 blocks.
    if (enderman.method_5858(player) > 144.0 || !enderman.method_6057(player)) {
      return;
    }

    // The cooldown is set before spawning, so even if method_5883 returns null both times, the
    // ability still waits 220 ticks.
    modRecardo$cloneAbilityCooldownLeft = modRecardo$cloneAbilityCooldownTicks;

    for (int i = 0; i < 2; i++) {
      class_1560 clone = class_1299.field_6091.method_5883(enderman.method_37908());
      if (clone != null) {
        // A random value in [0, 1) shifted by 0.5 and scaled by 3 places each clone between -1.5
        // and 1.5 blocks from the original on X and Z, at the same Y.
        double ox = (enderman.method_6051().method_43058() - 0.5) * 3.0;
        double oz = (enderman.method_6051().method_43058() - 0.5) * 3.0;
        clone.method_5808(enderman.method_23317() + ox, enderman.method_23318(), enderman.method_23321() + oz,
            enderman.method_36454(), 0.0f);
        // Clones start at half their max health, but never below 8. For example, a max of 40 gives
        // 20 and a max of 10 gives 8.
        clone.method_6033(Math.max(8.0f, clone.method_6063() * 0.5f));
        clone.method_5980(player);
        // The tag is added before spawning, so the clone's first mobTick already takes the clone
        // branch.
        clone.method_5780(modRecardo$cloneTag);
        enderman.method_37908().method_8649(clone);
      }
    }

    // Teleport directly away from the player after spawning the clones, on the horizontal plane
    class_243 away = new class_243(enderman.method_23317() - player.method_23317(), 0.0,
        enderman.method_23321() - player.method_23321());
    // A squared length under 1e-4 means the two are under 0.01 blocks apart horizontally, leaving
    // no usable direction, so +X is used.
    if (away.method_1027() < 1.0e-4) {
      away = new class_243(1.0, 0.0, 0.0);
    } else {
      away = away.method_1029();
    }

    // Aims 8 blocks away horizontally from the same Y, e.g. away (0.6, 0, 0.8) shifts X by 4.8 and
    // Z by 6.4. method_6082 lands it on the ground there, or leaves it in place when that spot is
    // blocked.
    enderman.method_6082(
        enderman.method_23317() + away.field_1352 * 8.0,
        enderman.method_23318(),
        enderman.method_23321() + away.field_1350 * 8.0,
        true);
  }

  @Unique
  private void modRecardo$tryRepositionBarricadeBlock(class_1560 enderman, class_1657 player) {
    if (modRecardo$repositionBlockCooldownLeft > 0) {
      return;
    }

    // When the class_1928.field_19388 game rule is false, no block is ever moved.
    if (!(enderman.method_37908().method_8450().method_8355(class_1928.field_19388))) {
      return;
    }

    // Only acts when the player is nearby but hidden behind a block
    if (enderman.method_6057(player) || enderman.method_5858(player) > 144.0) {
      return;
    }

    // The ray runs from the enderman's method_33571 point to the player's. The first block it hits
    // is the one that gets moved.
    class_3965 hit = enderman.method_37908().method_17742(new class_3959(
        enderman.method_33571(),
        player.method_33571(),
        class_3959.class_3960.field_17558,
        class_3959.class_242.field_1348,
        enderman));

    // A miss means nothing on the ray blocks the view, so there is nothing to move.
    if (hit.method_17783() != class_239.class_240.field_1332) {
      return;
    }

    class_2338 hitPos = hit.method_17777();
    class_2680 hitState = enderman.method_37908().method_8320(hitPos);

    // A block is left in place if its method_26214 value is negative, if method_31709 is true, or
    // if its method_26227 state reports method_15771.
    if (hitState.method_26214(enderman.method_37908(), hitPos) < 0.0f) {
      return;
    }

    if (hitState.method_31709()) {
      return;
    }

    if (hitState.method_26227().method_15771()) {
      return;
    }

    class_2338 placePos = modRecardo$findRelocationSpot(enderman, hitPos);
    if (placePos == null) {
      return;
    }

    // The new spot is written first, then the source is cleared to class_2246.field_10124's
    // default state, both with flag 3. The 10-tick cooldown starts only when both writes report
    // success; otherwise the move is tried again next tick.
    if (enderman.method_37908().method_8652(placePos, hitState, 3)
        && enderman.method_37908().method_8652(hitPos, class_2246.field_10124.method_9564(), 3)) {
      modRecardo$repositionBlockCooldownLeft = modRecardo$repositionBlockCooldownTicks;
    }
  }

  @Unique
  private class_2338 modRecardo$findRelocationSpot(class_1560 enderman, class_2338 sourcePos) {
    // Candidates are taken from the enderman's own block position. They are 2 and then 3 blocks
    // out along each of the four method_10076, method_10077, method_10089 and method_10088
    // directions, then one above and one below, tried in that order.
    class_2338 base = enderman.method_24515();
    class_2338[] candidates = new class_2338[] {
        base.method_10076(2),
        base.method_10077(2),
        base.method_10089(2),
        base.method_10088(2),
        base.method_10076(3),
        base.method_10077(3),
        base.method_10089(3),
        base.method_10088(3),
        base.method_10084(),
        base.method_10074()
    };

    // The first candidate that is not the source, is empty by method_26215, and stands on a block
    // passing method_26212 is returned via method_10062. If none qualifies, the result is null and
    // the caller moves nothing.
    for (class_2338 pos : candidates) {
      if (pos.equals(sourcePos)) {
        continue;
      }
      if (!enderman.method_37908().method_8320(pos).method_26215()) {
        continue;
      }
      if (enderman.method_37908().method_8320(pos.method_10074()).method_26212(enderman.method_37908(), pos.method_10074())) {
        return pos.method_10062();
      }
    }

    return null;
  }
}
