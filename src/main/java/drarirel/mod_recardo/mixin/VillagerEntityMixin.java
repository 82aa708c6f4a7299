/*
 * Extends the mixed-in class_1646 entity with tick-driven behaviour that runs on the server side
 * only. Its mobTick tail hook counts down a set of per-entity timers and runs three periodic
 * scans: beds disappearing near the villager, items lost from nearby chests, and players lying in
 * the nearest bed. After the scans, every fourth tick, it runs the combat routine. The scans and
 * the interactMob hook only pick a target by writing modRecardo$combatTarget; runCombatLogic is
 * the one place that chases, strikes and retreats. Forced sleep is further shared state: the bed
 * scan sets it, and combat or interaction cancels it.
 */
package drarirel.mod_recardo.mixin;

import drarirel.mod_recardo.access.VillagerAggroAccess;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_2244;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2742;
import net.minecraft.class_3218;
import net.minecraft.class_3417;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1646.class)
public abstract class VillagerEntityMixin implements VillagerAggroAccess {
    /**
     * Each cooldown constant is also the exact period of its action. A counter set to N is
     * decremented over the next N ticks and reaches 0 on the Nth, when the action runs again. So
     * combat thinks every 4 ticks and the house scan runs every 40.
     */
    @Unique private static final int modRecardo$thinkCooldownTicks = 4;
    @Unique private static final int modRecardo$attackCooldownTicks = 12;
    @Unique private static final int modRecardo$retreatDurationTicks = 22;
    @Unique private static final int modRecardo$houseScanCooldownTicks = 40;
    @Unique private static final int modRecardo$chestScanCooldownTicks = 20;
    @Unique private static final int modRecardo$sleepTheftScanCooldownTicks = 10;
    /**
     * A player's third counted bed offence makes them a combat target and enables the enrage
     * effects; lower counts only trigger the warning effects.
     */
    @Unique private static final int modRecardo$sleepTheftAttackThreshold = 3;
    @Unique private static final int modRecardo$enrageFxCooldownTicks = 14;
    @Unique private static final int modRecardo$forcedSleepDurationTicks = 120;
    @Unique private static final int modRecardo$maxTrackedChests = 12;
    @Unique private static final float modRecardo$meleeDamage = 4.0F;
    /**
     * Ranges are squared distances compared with method_5858: 6.25 is 2.5 blocks for melee, and
     * 25.0 is 5 blocks for the retreat zone.
     */
    @Unique private static final double modRecardo$meleeRangeSq = 6.25;
    @Unique private static final double modRecardo$retreatRangeSq = 25.0;
    @Unique private static final double modRecardo$hostileKeepDistanceSq = 30.25;
    @Unique private static final double modRecardo$hostileReengageDistanceSq = 81.0;

    /**
     * Per-villager countdowns; each is decremented once per server tick while positive and never
     * goes below 0.
     */
    @Unique private int modRecardo$thinkTicksLeft;
    @Unique private int modRecardo$attackCooldownLeft;
    @Unique private int modRecardo$retreatTicksLeft;
    @Unique private int modRecardo$houseScanTicksLeft;
    @Unique private int modRecardo$chestScanTicksLeft;
    @Unique private int modRecardo$sleepTheftScanTicksLeft;
    @Unique private int modRecardo$enrageFxCooldownLeft;
    @Unique private int modRecardo$forcedSleepTicksLeft;
    /**
     * Bed state from the previous house scan; it starts false, so the first scan only records a
     * baseline and cannot trigger on its own.
     */
    @Unique private boolean modRecardo$hadNearbyBed;
    /**
     * Target shared by every trigger; it is cleared when it fails method_5805, goes beyond 32
     * blocks, or is a player passing method_7337 or method_7325.
     */
    @Unique private class_1309 modRecardo$combatTarget;
    /**
     * Bed used for forced sleep; it is applied again on each tick while the forced-sleep counter
     * runs.
     */
    @Unique private class_2338 modRecardo$forcedSleepBedPos;

    /**
     * Last seen total item units per tracked chest, keyed by position; a decrease between two
     * scans marks a theft.
     */
    @Unique private final Map<class_2338, Integer> modRecardo$trackedChestItemCounts = new HashMap<>();
    /**
     * Bed offences per player UUID. This class only ever increments them, so they persist for the
     * life of the villager object.
     */
    @Unique private final Map<UUID, Integer> modRecardo$sleepTheftCounts = new HashMap<>();
    /**
     * Players already counted for their current stay in the bed, so one continuous sleep counts
     * once.
     */
    @Unique private final Set<UUID> modRecardo$handledSleepingPlayers = new HashSet<>();

    /**
     * Setting a target also cancels any retreat, so the next combat pass closes in instead of
     * backing off.
     */
    @Override
    public void modRecardo$setCombatTarget(class_1309 target) {
        this.modRecardo$combatTarget = target;
        this.modRecardo$retreatTicksLeft = 0;
    }

    @Inject(method = "mobTick", at = @At("TAIL"))
    private void modRecardo$enhanceVillagerAI(CallbackInfo ci) {
        class_1646 villager = (class_1646) (Object) this;
        // All behaviour is server-side; when field_9236 is set on the world, the hook returns
        // before any timer moves.
        if (villager.method_37908().field_9236) {
            return;
        }

        // Counters are decremented before any check, so a value set by this tick's actions is
        // first decremented on the next tick.
        if (this.modRecardo$thinkTicksLeft > 0) {
            this.modRecardo$thinkTicksLeft--;
        }
        if (this.modRecardo$attackCooldownLeft > 0) {
            this.modRecardo$attackCooldownLeft--;
        }
        if (this.modRecardo$retreatTicksLeft > 0) {
            this.modRecardo$retreatTicksLeft--;
        }
        if (this.modRecardo$houseScanTicksLeft > 0) {
            this.modRecardo$houseScanTicksLeft--;
        }
        if (this.modRecardo$chestScanTicksLeft > 0) {
            this.modRecardo$chestScanTicksLeft--;
        }
        if (this.modRecardo$sleepTheftScanTicksLeft > 0) {
            this.modRecardo$sleepTheftScanTicksLeft--;
        }
        if (this.modRecardo$enrageFxCooldownLeft > 0) {
            this.modRecardo$enrageFxCooldownLeft--;
        }
        // While forced sleep lasts, navigation is stopped and method_5728 is held false each tick.
        // method_18403 is called again whenever method_6113 is false, which keeps the villager
        // bound to the bed for the full 120 ticks.
        if (this.modRecardo$forcedSleepTicksLeft > 0) {
            this.modRecardo$forcedSleepTicksLeft--;
            villager.method_5942().method_6340();
            villager.method_5728(false);

            if (this.modRecardo$forcedSleepBedPos != null && !villager.method_6113()) {
                villager.method_18403(this.modRecardo$forcedSleepBedPos);
            }

            // On the tick the counter reaches 0, it calls method_18400 and forgets the bed. The
            // bed position is only read while the counter is positive.
            if (this.modRecardo$forcedSleepTicksLeft == 0 && villager.method_6113()) {
                villager.method_18400();
                this.modRecardo$forcedSleepBedPos = null;
            }
        }

        // Scans run before the think gate, so they keep their own 40, 20 and 10 tick periods
        // regardless of the 4-tick combat cadence.
        if (this.modRecardo$houseScanTicksLeft <= 0) {
            this.modRecardo$houseScanTicksLeft = modRecardo$houseScanCooldownTicks;
            modRecardo$scanHomeIntegrity(villager);
        }

        if (this.modRecardo$chestScanTicksLeft <= 0) {
            this.modRecardo$chestScanTicksLeft = modRecardo$chestScanCooldownTicks;
            modRecardo$scanVillageChestTheft(villager);
        }

        if (this.modRecardo$sleepTheftScanTicksLeft <= 0) {
            this.modRecardo$sleepTheftScanTicksLeft = modRecardo$sleepTheftScanCooldownTicks;
            modRecardo$scanVillagerBedSleepingTheft(villager);
        }

        // Combat runs only when the think counter is at 0; it starts at 0, so the first tick runs
        // combat immediately.
        if (this.modRecardo$thinkTicksLeft > 0) {
            return;
        }
        this.modRecardo$thinkTicksLeft = modRecardo$thinkCooldownTicks;

        modRecardo$runCombatLogic(villager);
    }

    /**
     * require = 0 lets the mixin apply even if the interactMob target is not found. The hook is at
     * HEAD and does not cancel, so the original interaction still runs afterwards.
     */
    @Inject(method = "interactMob", at = @At("HEAD"), require = 0)
    private void modRecardo$aggroOnWakeAttempt(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        class_1646 villager = (class_1646) (Object) this;
        if (villager.method_37908().field_9236) {
            return;
        }
        // Only interaction with a villager for which method_6113 is true counts; players passing
        // method_7337 or method_7325 are ignored.
        if (!villager.method_6113()) {
            return;
        }
        if (player.method_7337() || player.method_7325()) {
            return;
        }

        // Forced sleep is cleared before method_18400; otherwise the tick hook would call
        // method_18403 again during the remaining forced-sleep ticks.
        this.modRecardo$forcedSleepTicksLeft = 0;
        this.modRecardo$forcedSleepBedPos = null;
        villager.method_18400();
        this.modRecardo$combatTarget = player;
        modRecardo$spawnAngryParticles(villager);
        villager.method_5783(class_3417.field_15008, 1.0F, 1.0F);
    }

    /**
     * Acts only on a true-to-false change of modRecardo$hadNearbyBed between two 40-tick scans. It
     * then blames the nearest player within 14 blocks found by method_18460, if that player passes
     * method_5805 and neither method_7337 nor method_7325. A bed that stays gone does not trigger
     * again.
     */
    @Unique
    private void modRecardo$scanHomeIntegrity(class_1646 villager) {
        boolean hasBedNow = modRecardo$hasNearbyBed(villager);
        if (this.modRecardo$hadNearbyBed && !hasBedNow) {
            class_1657 suspect = villager.method_37908().method_18460(villager, 14.0);
            if (suspect != null && suspect.method_5805() && !suspect.method_7337() && !suspect.method_7325()) {
                this.modRecardo$combatTarget = suspect;
            }
        }
        this.modRecardo$hadNearbyBed = hasBedNow;
    }

    /**
     * Compares each nearby chest's item total with its value at the previous scan and targets the
     * nearest qualifying player within 8 blocks when the total drops, e.g. from 20 units to 15. A
     * first sighting or a rise, such as 15 to 18, only updates the stored count.
     */
    @Unique
    private void modRecardo$scanVillageChestTheft(class_1646 villager) {
        class_238 scan = villager.method_5829().method_1009(10.0, 4.0, 10.0);
        int tracked = 0;

        // method_25996 yields positions in a box of radius 10, 4, 10 around the block position;
        // the contains test against the grown bounding box then drops block centres outside it.
        for (class_2338 pos : class_2338.method_25996(villager.method_24515(), 10, 4, 10)) {
            if (!scan.method_1006(class_243.method_24953(pos))) {
                continue;
            }

            class_2586 blockEntity = villager.method_37908().method_8321(pos);
            if (!(blockEntity instanceof class_2595 chest)) {
                continue;
            }

            // Skipped chests do not use up one of the 12 per-scan slots.
            if (modRecardo$isPlayerChest(chest)) {
                continue;
            }

            // At most 12 chests are read per scan, in loop order. Finding a thirteenth ends the
            // loop before that chest is recorded.
            if (tracked >= modRecardo$maxTrackedChests) {
                break;
            }
            tracked++;

            class_2338 key = pos.method_10062();
            int newCount = modRecardo$getChestItemCount(chest);
            // put returns the previous count, so one call both stores the new baseline and yields
            // the value to compare against.
            Integer oldCount = this.modRecardo$trackedChestItemCounts.put(key, newCount);

            if (oldCount == null || newCount >= oldCount) {
                continue;
            }

            class_1657 suspect = villager.method_37908().method_18460(villager, 8.0);
            if (suspect != null && suspect.method_5805() && !suspect.method_7337() && !suspect.method_7325()) {
                this.modRecardo$combatTarget = suspect;
            }
        }

        // Keeps the map at 12 entries by removing keys in HashMap iteration order, which is not
        // insertion or age order. A dropped chest is recorded as a fresh baseline when next seen,
        // so any loss across that gap goes unnoticed.
        if (this.modRecardo$trackedChestItemCounts.size() > modRecardo$maxTrackedChests) {
            Iterator<class_2338> iterator = this.modRecardo$trackedChestItemCounts.keySet().iterator();
            while (this.modRecardo$trackedChestItemCounts.size() > modRecardo$maxTrackedChests && iterator.hasNext()) {
                iterator.next();
                iterator.remove();
            }
        }
    }

    /**
     * Resolves a target: the stored one first, else the nearest visible class_1588 in a 10, 4, 10
     * box. It then cancels forced sleep and wakes the villager. class_1588 targets are chased and
     * hit with no retreat phase. Other targets, including players, get hit-and-run.
     */
    @Unique
    private void modRecardo$runCombatLogic(class_1646 villager) {
        class_1309 target = modRecardo$getCurrentTarget(villager);
        if (target == null) {
            target = modRecardo$findHostileMobTarget(villager);
            if (target != null) {
                // A found mob is stored, so later passes keep it through getCurrentTarget instead
                // of searching again.
                this.modRecardo$combatTarget = target;
            }
        }

        if (target != null && target.method_5805()) {
            this.modRecardo$forcedSleepTicksLeft = 0;
            this.modRecardo$forcedSleepBedPos = null;
            if (villager.method_6113()) {
                villager.method_18400();
            }

            // Players passing method_7337 or method_7325 are dropped, and the villager stops where
            // it is, ending this pass.
            if (target instanceof class_1657 player) {
                if (player.method_7337() || player.method_7325()) {
                    this.modRecardo$combatTarget = null;
                    villager.method_5942().method_6340();
                    villager.method_5728(false);
                    return;
                }
                modRecardo$applyEnrageFeedback(villager, player);
            }

            double distanceSq = villager.method_5858(target);
            // For class_1588 targets, method_5728 is true only while beyond 2.5 blocks. The return
            // below means the retreat branch is never used against them.
            if (target instanceof class_1588) {
                villager.method_5728(distanceSq > modRecardo$meleeRangeSq);
                villager.method_5942().method_6335(target, 0.86);

                // The 12-tick cooldown is checked every 4 ticks, so a target that stays in range
                // is struck every 12 ticks, for 4.0 damage per hit.
                if (distanceSq <= modRecardo$meleeRangeSq && this.modRecardo$attackCooldownLeft <= 0) {
                    this.modRecardo$attackCooldownLeft = modRecardo$attackCooldownTicks;
                    this.modRecardo$retreatTicksLeft = modRecardo$retreatDurationTicks;
                    villager.method_23667(class_1268.field_5808, true);
                    target.method_5643(villager.method_48923().method_48812(villager), modRecardo$meleeDamage);
                    villager.method_5783(class_3417.field_14840, 0.85F, 1.0F);
                }
                return;
            }

            // A strike sets retreat to 22 ticks. While it lasts and the target is closer than 5
            // blocks, the villager moves away instead of chasing. Once the target is beyond 5
            // blocks, it closes in again even if retreat ticks remain.
            if (this.modRecardo$retreatTicksLeft > 0 && distanceSq < modRecardo$retreatRangeSq) {
                modRecardo$retreatFromTarget(villager, target, 3.5, 0.95);
                return;
            }

            villager.method_5728(false);
            villager.method_5942().method_6335(target, 0.86);

            if (distanceSq <= modRecardo$meleeRangeSq && this.modRecardo$attackCooldownLeft <= 0) {
                this.modRecardo$attackCooldownLeft = modRecardo$attackCooldownTicks;
                this.modRecardo$retreatTicksLeft = modRecardo$retreatDurationTicks;
                villager.method_23667(class_1268.field_5808, true);
                target.method_5643(villager.method_48923().method_48812(villager), modRecardo$meleeDamage);
                villager.method_5783(class_3417.field_14840, 0.85F, 1.0F);
            }
            return;
        }

        // With no live target, the villager only resets method_5728 to false; its navigation is
        // left as it is.
        villager.method_5728(false);
    }

    /**
     * Finds the nearest bed head within 8 horizontal and 3 vertical blocks, then checks players in
     * a 10, 4, 10 box whose method_18398 position equals it. Each new occupant gets one offence
     * and is sent through method_18400. If the villager is awake and has no target, it also takes
     * the bed for 120 ticks. Forced sleep is decided before the third offence sets the target, so
     * a villager with no earlier target still lies down and is pulled out on the next combat pass.
     */
    @Unique
    private void modRecardo$scanVillagerBedSleepingTheft(class_1646 villager) {
        class_2338 bedPos = modRecardo$findNearestBed(villager, 8, 3);
        // With no bed in range the handled set is cleared, so anyone found on a bed later counts
        // as a new offence.
        if (bedPos == null) {
            this.modRecardo$handledSleepingPlayers.clear();
            return;
        }

        Set<UUID> currentlySleeping = new HashSet<>();
        class_238 search = villager.method_5829().method_1009(10.0, 4.0, 10.0);
        for (class_1657 player : villager.method_37908().method_8390(class_1657.class, search, class_1297::method_5805)) {
            if (!player.method_6113() || player.method_18398().isEmpty()) {
                continue;
            }
            if (!player.method_18398().get().equals(bedPos)) {
                continue;
            }

            UUID playerId = player.method_5667();
            currentlySleeping.add(playerId);

            // A player matched on an earlier scan and still in the bed is not counted again.
            if (this.modRecardo$handledSleepingPlayers.contains(playerId)) {
                continue;
            }
            this.modRecardo$handledSleepingPlayers.add(playerId);

            int offenseCount = this.modRecardo$sleepTheftCounts.getOrDefault(playerId, 0) + 1;
            this.modRecardo$sleepTheftCounts.put(playerId, offenseCount);

            player.method_18400();
            if (!villager.method_6113() && this.modRecardo$combatTarget == null) {
                this.modRecardo$forcedSleepBedPos = bedPos;
                this.modRecardo$forcedSleepTicksLeft = modRecardo$forcedSleepDurationTicks;
                villager.method_18403(bedPos);
            }
            modRecardo$spawnAngryParticles(villager);
            villager.method_5783(class_3417.field_15008, 0.85F, 1.0F);

            if (offenseCount >= modRecardo$sleepTheftAttackThreshold) {
                this.modRecardo$combatTarget = player;
                this.modRecardo$retreatTicksLeft = 0;
            }
        }

        // Players no longer matched leave the handled set, so getting back into the bed later
        // counts as a fresh offence.
        this.modRecardo$handledSleepingPlayers.retainAll(currentlySleeping);
    }

    @Unique
    private void modRecardo$spawnAngryParticles(class_1646 villager) {
        // Particles are only emitted through a class_3218 world; otherwise the method does
        // nothing.
        if (!(villager.method_37908() instanceof class_3218 serverWorld)) {
            return;
        }

        serverWorld.method_14199(class_2398.field_11231,
            villager.method_23317(), villager.method_23323(1.0), villager.method_23321(),
            10,
            0.35, 0.45, 0.35,
            0.01
        );
    }

    /**
     * Visual and sound warning for players with at least 3 offences, limited by a 14-tick
     * cooldown. The first fires at once; since combat runs every 4 ticks, later ones follow every
     * 16 ticks while engaged.
     */
    @Unique
    private void modRecardo$applyEnrageFeedback(class_1646 villager, class_1657 player) {
        int offenses = this.modRecardo$sleepTheftCounts.getOrDefault(player.method_5667(), 0);
        if (offenses < modRecardo$sleepTheftAttackThreshold) {
            return;
        }

        if (this.modRecardo$enrageFxCooldownLeft > 0) {
            return;
        }

        this.modRecardo$enrageFxCooldownLeft = modRecardo$enrageFxCooldownTicks;
        modRecardo$spawnAngryParticles(villager);
        villager.method_5783(class_3417.field_15008, 0.95F, 1.0F);
    }

    /**
     * Moves the villager retreatDistance along the horizontal part of the unit vector from the
     * target to the villager, at its current height. The vertical part is dropped after
     * normalising, so a height difference shortens the step. Example: a villager 3 east of and 4
     * above the target gives (0.6, 0.8, 0), so it heads 2.1 blocks east.
     */
    @Unique
    private void modRecardo$retreatFromTarget(class_1646 villager, class_1309 target, double retreatDistance, double speed) {
        class_243 away = villager.method_19538().method_1020(target.method_19538());
        // Entities less than 0.01 blocks apart (squared length under 0.0001) are not normalised;
        // +X is used as a fixed direction instead.
        if (away.method_1027() < 0.0001) {
            away = new class_243(1.0, 0.0, 0.0);
        } else {
            away = away.method_1029();
        }

        villager.method_5728(false);
        villager.method_5942().method_6337(
            villager.method_23317() + away.field_1352 * retreatDistance,
            villager.method_23318(),
            villager.method_23321() + away.field_1350 * retreatDistance,
            speed
        );
    }

    @Unique
    private class_2338 modRecardo$findNearestBed(class_1646 villager, int radiusXZ, int radiusY) {
        class_2338 center = villager.method_24515();
        class_2338 best = null;
        double bestDist = Double.MAX_VALUE;

        // Scans 17 × 7 × 17 = 2023 blocks per call. The strict < keeps the first of equally
        // distant beds in loop order. Only head halves count, since a sleeper's position is the
        // head.
        for (int x = -radiusXZ; x <= radiusXZ; x++) {
            for (int y = -radiusY; y <= radiusY; y++) {
                for (int z = -radiusXZ; z <= radiusXZ; z++) {
                    class_2338 pos = center.method_10069(x, y, z);
                    class_2680 state = villager.method_37908().method_8320(pos);
                    if (state.method_26204() instanceof class_2244 && state.method_11654(class_2244.field_9967) == class_2742.field_12560) {
                        double d = villager.method_5707(class_243.method_24953(pos));
                        if (d < bestDist) {
                            bestDist = d;
                            best = pos.method_10062();
                        }
                    }
                }
            }
        }
        return best;
    }

    /**
     * Drops a stored target that fails method_5805 or is over 32 blocks away (squared 1024). The
     * field is cleared so that the fallback search runs.
     */
    @Unique
    private class_1309 modRecardo$getCurrentTarget(class_1646 villager) {
        if (this.modRecardo$combatTarget == null) {
            return null;
        }
        if (!this.modRecardo$combatTarget.method_5805()) {
            this.modRecardo$combatTarget = null;
            return null;
        }
        if (villager.method_5858(this.modRecardo$combatTarget) > 1024.0) {
            this.modRecardo$combatTarget = null;
            return null;
        }
        return this.modRecardo$combatTarget;
    }

    /**
     * Returns the nearest class_1588 in the bounding box grown by 10, 4, 10 that passes
     * method_5805 and method_6057, or null if there is none.
     */
    @Unique
    private class_1309 modRecardo$findHostileMobTarget(class_1646 villager) {
        class_238 search = villager.method_5829().method_1009(10.0, 4.0, 10.0);
        class_1588 nearest = null;
        double bestDist = Double.MAX_VALUE;

        for (class_1588 hostile : villager.method_37908().method_8390(class_1588.class, search, class_1297::method_5805)) {
            if (!villager.method_6057(hostile)) {
                continue;
            }
            double d = villager.method_5858(hostile);
            if (d < bestDist) {
                bestDist = d;
                nearest = hostile;
            }
        }
        return nearest;
    }

    /**
     * Returns true at the first class_2244 block in a 17 by 7 by 17 box; unlike findNearestBed, it
     * accepts either bed part.
     */
    @Unique
    private boolean modRecardo$hasNearbyBed(class_1646 villager) {
        class_2338 center = villager.method_24515();
        for (int x = -8; x <= 8; x++) {
            for (int y = -3; y <= 3; y++) {
                for (int z = -8; z <= 8; z++) {
                    class_2338 pos = center.method_10069(x, y, z);
                    class_2680 state = villager.method_37908().method_8320(pos);
                    if (state.method_26204() instanceof class_2244) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Any chest whose method_5797 result is non-null counts as a player's and is excluded from
     * theft tracking.
     */
    @Unique
    private boolean modRecardo$isPlayerChest(class_2595 chest) {
        return chest.method_5797() != null;
    }

    /**
     * Sums method_7947 over every slot, so it counts item units, not stacks. Slots of 64 and 3
     * give 67, and moving items between slots leaves the total unchanged.
     */
    @Unique
    private int modRecardo$getChestItemCount(class_2595 chest) {
        int count = 0;
        for (int i = 0; i < chest.method_5439(); i++) {
            count += chest.method_5438(i).method_7947();
        }
        return count;
    }
}
