/*
 * Gives the mob a rolled melee or ranged kit and its own per-tick combat logic, injected into
 * initialize, the NBT save and load methods, and the tail of mobTick. Each server-side tick counts
 * down every cooldown field, scans for loot every 11th tick and picks a target. It then chooses
 * one mode: drinking a potion, retreating while calling others, ranged fire, or melee with
 * wooden-obstacle breaking. The injections share their state through the @Unique fields. The kit
 * flags, the kept weapon templates and an unfinished drink are stored under one compound, so the
 * loaded values win over a fresh roll.
 */
package drarirel.mod_recardo.mixin;

import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1542;
import net.minecraft.class_1588;
import net.minecraft.class_1604;
import net.minecraft.class_1632;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1667;
import net.minecraft.class_1738;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1829;
import net.minecraft.class_1831;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3489;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1632.class)
public abstract class VindicatorEntityMixin {
    /**
     * Set after each shot and counted down once per tick in mobTick, so shots are at least 24
     * ticks apart.
     */
    @Unique
    private static final int modRecardo$vindicatorRangedCooldownTicks = 24;
    /**
     * Reset to 40 on each tick the player is in sight, so the retreat lasts 40 ticks after sight
     * is lost.
     */
    @Unique
    private static final int modRecardo$panicDurationTicks = 40;
    /**
     * After the 32 ticks, updateDrinking applies the effect and puts the stored hand item back.
     */
    @Unique
    private static final int modRecardo$drinkDurationTicks = 32;
    @Unique
    private static final int modRecardo$regenDurationTicks = 200;
    @Unique
    private static final int modRecardo$regenAmplifier = 1;
    /**
     * Drinking starts at or below this share of max health; with 24 max health the limit is 8.4,
     * so 8 health triggers it.
     */
    @Unique
    private static final float modRecardo$lowHpRatio = 0.35F;
    /**
     * Circle radius is base plus extra per nearby bandit, capped at 6 bandits, so it ranges from
     * 2.6 to 3.5 blocks.
     */
    @Unique
    private static final double modRecardo$surroundRadiusBase = 2.6D;
    @Unique
    private static final double modRecardo$surroundRadiusExtra = 0.15D;
    /**
     * After each swing and sound the countdown restarts at 6; it is decremented at the top of each
     * tick, so swings come every 6 ticks.
     */
    @Unique
    private static final int modRecardo$breakSwingCooldownTicks = 6;
    /**
     * The countdown runs 10 ticks and the scan happens on the tick it is already 0, so loot is
     * checked once every 11 ticks.
     */
    @Unique
    private static final int modRecardo$lootCheckCooldownTicks = 10;
    @Unique
    private static final int modRecardo$dodgeCooldownTicks = 10;
    @Unique
    private static final int modRecardo$dodgeDurationTicks = 6;
    /**
     * A squared distance, so 3 blocks; it gates melee attacks, the melee preference in
     * equipForDistance, dodging and block reach.
     */
    @Unique
    private static final int modRecardo$meleeRangeSq = 9;
    /**
     * Length of the window from starting to use the main-hand item to firing with class_1753.
     */
    @Unique
    private static final int modRecardo$bowDrawTicks = 12;
    @Unique
    private static final double modRecardo$playerAggroRadius = 32.0D;
    /**
     * The square of 9 blocks; closer ranged users back away.
     */
    @Unique
    private static final double modRecardo$rangedMinDistanceSq = 81.0D;
    /**
     * The square of 20 blocks; farther ranged users close in, and between 9 and 20 a player target
     * is circled.
     */
    @Unique
    private static final double modRecardo$rangedMaxDistanceSq = 400.0D;
    @Unique
    private static final double modRecardo$rangedRetreatDistance = 3.5D;
    /**
     * Key of the single compound that holds all saved fields, so they do not clash with the game's
     * own keys.
     */
    @Unique
    private static final String modRecardo$nbtRoot = "ModRecardoBandit";

    @Unique
    private int modRecardo$vindicatorRangedCooldownLeft;
    @Unique
    private int modRecardo$panicTicksLeft;
    @Unique
    private int modRecardo$drinkTicksLeft;
    @Unique
    private int modRecardo$lootCheckCooldownLeft;
    /**
     * Ticks spent on the current block; compared against breakTimeTicks to set the crack stage and
     * to finish.
     */
    @Unique
    private int modRecardo$breakTicks;
    /**
     * Comes from calcBreakTime, which never returns less than 10, so the stage division in
     * tryBreakWoodenObstacle has a nonzero divisor while a block is targeted.
     */
    @Unique
    private int modRecardo$breakTimeTicks;
    @Unique
    private int modRecardo$breakSwingCooldownLeft;
    /**
     * Null whenever no block is being broken; clearBreaking uses it to erase the crack overlay
     * before resetting.
     */
    @Unique
    private class_2338 modRecardo$breakPos;
    /**
     * Copy of the hand item while a potion occupies the hand; it is put back and emptied when the
     * drink ends.
     */
    @Unique
    private class_1799 modRecardo$storedMainHand = class_1799.field_8037;
    @Unique
    private int modRecardo$dodgeCooldownLeft;
    @Unique
    private int modRecardo$dodgeTicksLeft;
    /**
     * Set before rolling and saved to NBT, so mobTick rolls a kit at most once per mob unless
     * loading clears it.
     */
    @Unique
    private boolean modRecardo$loadoutAssigned;
    @Unique
    private boolean modRecardo$hasMeleeKit;
    @Unique
    private boolean modRecardo$hasRangedKit;
    /**
     * Kept templates for each kind; equipForDistance puts copies in the hand, so the template
     * itself is never the stack being held.
     */
    @Unique
    private class_1799 modRecardo$storedMelee = class_1799.field_8037;
    @Unique
    private class_1799 modRecardo$storedRanged = class_1799.field_8037;
    /**
     * While above zero, mobTick calls method_6019 on the main hand each tick and firing with
     * class_1753 waits.
     */
    @Unique
    private int modRecardo$bowUseTicksLeft;

    /**
     * require = 0 lets the mixin load even if this injection finds no target. In that case the
     * check in mobTick assigns the kit instead. It runs at RETURN, after the game's own equipment
     * step, so the rolled kit is not replaced by the default axe.
     */
    @Inject(method = "initialize", at = @At("RETURN"), require = 0)
    private void modRecardo$assignInitialLoadout(class_5425 world, class_1266 difficulty,
                                                 class_3730 spawnReason, class_1315 entityData,
                                                 class_2487 entityNbt,
                                                 CallbackInfoReturnable<class_1315> cir) {
        class_1632 vindicator = (class_1632)(Object)this;
        // Skips rolling when a kit already exists, so an earlier roll is not replaced.
        if (modRecardo$loadoutAssigned) {
            return;
        }
        // Clears both equipment slots and the kit fields before rolling, so no earlier item
        // survives beside the new kit.
        modRecardo$applyInitialLoadout(vindicator);
    }

    /**
     * The kit, its templates and a drink in progress are saved with the mob, so a reloaded mob
     * neither rolls its kit again nor loses the weapon it put aside to drink.
     */
    @Inject(method = "writeCustomDataToNbt", at = @At("TAIL"))
    private void modRecardo$writeBanditDataToNbt(class_2487 nbt, CallbackInfo ci) {
        // All values go into one child compound under modRecardo$nbtRoot; readBanditDataFromNbt
        // expects this same layout.
        class_2487 data = new class_2487();
        data.method_10556("LoadoutAssigned", modRecardo$loadoutAssigned);
        data.method_10556("HasMeleeKit", modRecardo$hasMeleeKit);
        data.method_10556("HasRangedKit", modRecardo$hasRangedKit);
        data.method_10566("StoredMelee", modRecardo$storedMelee.method_7953(new class_2487()));
        data.method_10566("StoredRanged", modRecardo$storedRanged.method_7953(new class_2487()));
        // A nonzero value means the potion is still in hand; after loading, the drink resumes from
        // this count.
        data.method_10569("DrinkTicksLeft", modRecardo$drinkTicksLeft);
        data.method_10566("StoredMainHand", modRecardo$storedMainHand.method_7953(new class_2487()));
        nbt.method_10566(modRecardo$nbtRoot, data);
    }

    @Inject(method = "readCustomDataFromNbt", at = @At("TAIL"))
    private void modRecardo$readBanditDataFromNbt(class_2487 nbt, CallbackInfo ci) {
        // 10 is the NBT type ID for a compound. Without it the mob keeps what it has.
        if (!nbt.method_10573(modRecardo$nbtRoot, 10)) {
            return;
        }
        class_2487 data = nbt.method_10562(modRecardo$nbtRoot);
        // A true value here stops mobTick from rolling a second kit for a loaded mob.
        modRecardo$loadoutAssigned = data.method_10577("LoadoutAssigned");
        modRecardo$hasMeleeKit = data.method_10577("HasMeleeKit");
        modRecardo$hasRangedKit = data.method_10577("HasRangedKit");
        modRecardo$storedMelee = class_1799.method_7915(data.method_10562("StoredMelee"));
        modRecardo$storedRanged = class_1799.method_7915(data.method_10562("StoredRanged"));
        modRecardo$drinkTicksLeft = data.method_10550("DrinkTicksLeft");
        // Restores the hand item held aside, so a drink that ends after loading hands it back.
        modRecardo$storedMainHand = class_1799.method_7915(data.method_10562("StoredMainHand"));
    }

    /**
     * Runs after the game's own mobTick work each tick, so movement and target choices made here
     * override that tick's earlier ones.
     */
    @Inject(method = "mobTick", at = @At("TAIL"))
    private void modRecardo$enhanceVindicatorCombat(CallbackInfo ci) {
        class_1632 vindicator = (class_1632)(Object)this;

        // Everything below runs only when field_9236 of the world is false.
        if (vindicator.method_37908().field_9236) {
            return;
        }
        // Called every tick before any early return, so no later branch can skip it.
        vindicator.method_5952(true);
        // Fallback when the initialize injection did not run: the kit is rolled on the first tick
        // instead.
        if (!modRecardo$loadoutAssigned) {
            modRecardo$assignRandomLoadout(vindicator);
        }
        // Loot is scanned before any target logic, so pickups also happen while the mob is idle or
        // fleeing.
        if (modRecardo$lootCheckCooldownLeft > 0) {
            modRecardo$lootCheckCooldownLeft--;
        } else {
            modRecardo$lootCheckCooldownLeft = modRecardo$lootCheckCooldownTicks;
            modRecardo$tryPickupNearbyLoot(vindicator);
        }
        // All countdowns tick once here, before the mode is chosen, so a branch that returns early
        // still lets them run down.
        if (modRecardo$vindicatorRangedCooldownLeft > 0) {
            modRecardo$vindicatorRangedCooldownLeft--;
        }
        if (modRecardo$panicTicksLeft > 0) {
            modRecardo$panicTicksLeft--;
        }
        if (modRecardo$breakSwingCooldownLeft > 0) {
            modRecardo$breakSwingCooldownLeft--;
        }
        if (modRecardo$dodgeCooldownLeft > 0) {
            modRecardo$dodgeCooldownLeft--;
        }
        if (modRecardo$dodgeTicksLeft > 0) {
            modRecardo$dodgeTicksLeft--;
        }
        // Keeps the use of the main-hand item going during the draw window that the firing branch
        // opened.
        if (modRecardo$bowUseTicksLeft > 0) {
            modRecardo$bowUseTicksLeft--;
            vindicator.method_6019(class_1268.field_5808);
        }

        class_1309 target = modRecardo$findCombatTarget(vindicator);
        // A drink in progress goes on without a target, so it still ends.
        if (target == null) {
            modRecardo$updateDrinking(vindicator);
            modRecardo$clearBreaking(vindicator);
            return;
        }
        // Players in either excluded state are dropped as target and navigation stops, mirroring
        // the check in findCombatTarget.
        if (target instanceof class_1657 playerTarget) {
            if (playerTarget.method_7337() || playerTarget.method_7325()) {
                modRecardo$updateDrinking(vindicator);
                modRecardo$clearBreaking(vindicator);
                vindicator.method_5980(null);
                vindicator.method_5942().method_6340();
                return;
            }
        }

        // Counts live class_1604 and class_1632 mobs within 16 blocks sideways and 6 up or down;
        // it sets both the fleeing threshold and the circle radius.
        int banditCount = modRecardo$countNearbyBandits(vindicator, 16.0D);
        if (modRecardo$shouldDrinkRegen(vindicator)) {
            // A new drink starts only when none is running, so the countdown is not reset partway.
            if (modRecardo$drinkTicksLeft == 0) {
                modRecardo$startDrinkingRegen(vindicator);
            }
        }
        // While drinking, the mob only backs off from a player and advances the drink, skipping
        // attack and block breaking.
        if (modRecardo$drinkTicksLeft > 0) {
            if (target instanceof class_1657 player) {
                modRecardo$retreatFrom(vindicator, player, 6.0D, 1.15D);
            }
            modRecardo$updateDrinking(vindicator);
            modRecardo$clearBreaking(vindicator);
            return;
        }

        // With two or fewer bandits nearby, a player target is never attacked: the mob alerts
        // others while it sees the player and flees until the panic countdown runs out, then
        // stands without attacking.
        if (target instanceof class_1657 player && banditCount <= 2) {
            if (vindicator.method_6057(player)) {
                modRecardo$callNearbyBandits(vindicator, player, 16.0D);
                modRecardo$panicTicksLeft = modRecardo$panicDurationTicks;
            }
            if (modRecardo$panicTicksLeft > 0) {
                modRecardo$retreatFrom(vindicator, player, 6.0D, 1.15D);
                modRecardo$clearBreaking(vindicator);
                return;
            }
            modRecardo$clearBreaking(vindicator);
            return;
        }

        // Squared distance, compared directly with the squared range constants.
        double distanceSq = vindicator.method_5858(target);
        if (target instanceof class_1657 player) {
            modRecardo$tryDodge(vindicator, player, distanceSq);
            // Non-player targets pass 0, so a melee kit is always drawn against them, while a
            // ranged-only mob keeps its ranged item.
            modRecardo$equipForDistance(vindicator, distanceSq);
        } else {
            modRecardo$equipForDistance(vindicator, 0.0D);
        }
        class_1792 mainItem = vindicator.method_6047().method_7909();
        // Read after equipForDistance, so the mode follows the item just switched in.
        boolean isRanged = mainItem instanceof class_1764 || mainItem instanceof class_1753;
        if (isRanged) {
            // Movement first keeps the mob between 9 and 20 blocks, circling a player when inside
            // that band.
            if (distanceSq < modRecardo$rangedMinDistanceSq) {
                modRecardo$retreatFrom(vindicator, target, modRecardo$rangedRetreatDistance, 1.2D);
            } else if (distanceSq > modRecardo$rangedMaxDistanceSq) {
                vindicator.method_5942().method_6335(target, 1.1D);
            } else if (target instanceof class_1657 player) {
                modRecardo$moveToSurround(vindicator, player, banditCount, 1.05D);
            }

            // Only a player target can set off block breaking; for any other target null is passed
            // and any breaking in progress is cleared.
            modRecardo$tryBreakWoodenObstacle(vindicator, target instanceof class_1657 player ? player : null);

            // During the shot cooldown no arrow is fired; the movement choice is issued once more
            // and the tick ends.
            if (modRecardo$vindicatorRangedCooldownLeft > 0) {
                if (distanceSq < modRecardo$rangedMinDistanceSq) {
                    modRecardo$retreatFrom(vindicator, target, modRecardo$rangedRetreatDistance, 1.2D);
                } else if (distanceSq > modRecardo$rangedMaxDistanceSq) {
                    vindicator.method_5942().method_6335(target, 1.1D);
                } else if (target instanceof class_1657 player) {
                    modRecardo$moveToSurround(vindicator, player, banditCount, 1.05D);
                }
                return;
            }

            // Without line of sight per method_6057, no shot is fired and the cooldown is not
            // started.
            if (!vindicator.method_6057(target)) {
                return;
            }

            // Two-tick flow for class_1753: the first call opens a 12-tick window and starts using
            // the item; when the window reaches 0 while method_6115 is still true, the shot below
            // fires. class_1764 skips this and fires at once.
            if (mainItem instanceof class_1753) {
                if (modRecardo$bowUseTicksLeft > 0) {
                    return;
                }
                if (!vindicator.method_6115()) {
                    modRecardo$bowUseTicksLeft = modRecardo$bowDrawTicks;
                    vindicator.method_6019(class_1268.field_5808);
                    return;
                }
            }

            // Aim goes from eye height to the point that method_23323 gives for 0.333 of the
            // target; the vertical part is raised by a fifth of the horizontal distance, so a
            // target 15 blocks away gets 3 added.
            class_243 eyePos = vindicator.method_33571();
            double dx = target.method_23317() - vindicator.method_23317();
            double dz = target.method_23321() - vindicator.method_23321();
            double dy = target.method_23323(0.3333333333333333D) - eyePos.field_1351;
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            class_1667 arrow = new class_1667(vindicator.method_37908(), vindicator);
            // The arrow starts 0.1 below the eye; method_7485 gets 3.0 and 0.0 as its last two
            // arguments.
            arrow.method_5814(eyePos.field_1352, eyePos.field_1351 - 0.1D, eyePos.field_1350);
            arrow.method_7485(dx, dy + horizontal * 0.2D, dz, 3.0F, 0.0F);
            arrow.method_7438(6.0D);
            // If the world does not take the arrow, no damage is dealt and no cooldown is set, so
            // the shot is tried again next tick.
            if (!vindicator.method_37908().method_8649(arrow)) {
                return;
            }
            // Damage is applied directly and the spawned arrow is removed right away
            target.method_5643(vindicator.method_48923().method_48803(arrow, vindicator), 6.0F);
            arrow.method_31472();
            if (mainItem instanceof class_1753) {
                vindicator.method_5783(class_3417.field_14600, 1.0F, 1.0F);
                if (vindicator.method_6115()) {
                    vindicator.method_6021();
                }
            } else {
                vindicator.method_5783(class_3417.field_15187, 1.0F, 1.0F);
            }
            vindicator.method_23667(class_1268.field_5808, true);
            // Cooldown starts only after a shot that hit through method_5643, giving a 24-tick
            // gap.
            modRecardo$vindicatorRangedCooldownLeft = modRecardo$vindicatorRangedCooldownTicks;
            return;
        }

        modRecardo$tryBreakWoodenObstacle(vindicator, target instanceof class_1657 player ? player : null);

        // No melee cooldown is kept here, so method_6121 is called on each tick the target is
        // within 3 blocks and in sight.
        if (distanceSq <= modRecardo$meleeRangeSq && vindicator.method_6057(target)) {
            vindicator.method_6121(target);
            vindicator.method_23667(class_1268.field_5808, true);
        } else if (target instanceof class_1657 player) {
            vindicator.method_5942().method_6335(player, 1.15D);
        } else {
            vindicator.method_5942().method_6335(target, 1.15D);
        }
    }

    /**
     * Returns false while the effect field_5924 is active or a drink runs, so a mob cannot drink
     * again until its regeneration wears off.
     */
    @Unique
    private boolean modRecardo$shouldDrinkRegen(class_1632 vindicator) {
        if (vindicator.method_6059(class_1294.field_5924)) {
            return false;
        }
        if (modRecardo$drinkTicksLeft > 0) {
            return false;
        }
        // Health over max health; with 20 max, 7 gives 0.35 and triggers a drink, 7.5 does not.
        float hpRatio = vindicator.method_6032() / vindicator.method_6063();
        return hpRatio <= modRecardo$lowHpRatio;
    }

    /**
     * Saves a copy of the hand item, puts a field_8574 potion of type field_8986 in the main hand
     * and starts the 32-tick countdown with a swing and sound.
     */
    @Unique
    private void modRecardo$startDrinkingRegen(class_1632 vindicator) {
        modRecardo$storedMainHand = vindicator.method_6047().method_7972();
        class_1799 potion = class_1844.method_8061(new class_1799(class_1802.field_8574), class_1847.field_8986);
        vindicator.method_5673(class_1304.field_6173, potion);
        modRecardo$drinkTicksLeft = modRecardo$drinkDurationTicks;
        vindicator.method_23667(class_1268.field_5808, true);
        vindicator.method_5783(class_3417.field_20613, 0.8F, 1.0F);
    }

    /**
     * Advances a drink by one tick; it does nothing at 0, so calling it each tick from several
     * branches is harmless.
     */
    @Unique
    private void modRecardo$updateDrinking(class_1632 vindicator) {
        if (modRecardo$drinkTicksLeft <= 0) {
            return;
        }
        modRecardo$drinkTicksLeft--;
        // Counting down from 32 makes this true at 24, 16, 8 and 0, giving four swings during the
        // drink.
        if (modRecardo$drinkTicksLeft % 8 == 0) {
            vindicator.method_23667(class_1268.field_5808, true);
        }
        // Finishing applies effect field_5924 for 200 ticks at amplifier 1, then returns the
        // stored hand item if one was kept and clears the store.
        if (modRecardo$drinkTicksLeft <= 0) {
            vindicator.method_6092(new class_1293(class_1294.field_5924, modRecardo$regenDurationTicks, modRecardo$regenAmplifier));
            if (!modRecardo$storedMainHand.method_7960()) {
                vindicator.method_5673(class_1304.field_6173, modRecardo$storedMainHand);
            }
            modRecardo$storedMainHand = class_1799.field_8037;
        }
    }

    /**
     * Counts live class_1308 mobs of type class_1604 or class_1632 in the box grown by radius
     * sideways and 6 up or down.
     */
    @Unique
    private int modRecardo$countNearbyBandits(class_1632 vindicator, double radius) {
        class_238 search = vindicator.method_5829().method_1009(radius, 6.0D, radius);
        return vindicator.method_37908()
                .method_8390(class_1308.class, search, entity -> entity.method_5805()
                && (entity instanceof class_1604 || entity instanceof class_1632))
                .size();
    }

    /**
     * Uses the same box and filter as countNearbyBandits and points each match at the player;
     * those already on that player are left alone.
     */
    @Unique
    private void modRecardo$callNearbyBandits(class_1632 vindicator, class_1657 player, double radius) {
        class_238 search = vindicator.method_5829().method_1009(radius, 6.0D, radius);
        for (class_1308 bandit : vindicator.method_37908()
                .method_8390(class_1308.class, search, entity -> entity.method_5805()
                        && (entity instanceof class_1604 || entity instanceof class_1632))) {
            if (bandit.method_5968() != player) {
                bandit.method_5980(player);
            }
        }
    }

    /**
     * Gives each mob a fixed slot on a circle around the player: the method_5628 value times 31,
     * mod 360, is the angle in degrees, turned into radians. A value of 10 gives 310 degrees; with
     * 4 bandits the radius is 2.6 plus 0.6, so 3.2 blocks.
     */
    @Unique
    private void modRecardo$moveToSurround(class_1632 vindicator, class_1657 player, int banditCount, double speed) {
        double radius = modRecardo$surroundRadiusBase
                + modRecardo$surroundRadiusExtra * Math.min(6, banditCount);
        double angle = (vindicator.method_5628() * 31 % 360) * 0.017453292519943295D;
        double targetX = player.method_23317() + Math.cos(angle) * radius;
        double targetZ = player.method_23321() + Math.sin(angle) * radius;
        vindicator.method_5942().method_6337(targetX, player.method_23318(), targetZ, speed);
    }

    /**
     * Moves retreatDistance blocks along the horizontal line from the target through the mob,
     * keeping the mob's own height.
     */
    @Unique
    private void modRecardo$retreatFrom(class_1632 vindicator, class_1309 target, double retreatDistance, double speed) {
        class_243 away = vindicator.method_19538().method_1020(target.method_19538());
        // When both positions nearly coincide there is no direction to normalize, so a fixed +x
        // direction is used.
        if (away.method_1027() < 1.0E-4D) {
            away = new class_243(1.0D, 0.0D, 0.0D);
        } else {
            away = away.method_1029();
        }
        vindicator.method_5728(true);
        vindicator.method_5942().method_6337(vindicator.method_23317() + away.field_1352 * retreatDistance,
                vindicator.method_23318(),
                vindicator.method_23321() + away.field_1350 * retreatDistance,
                speed);
    }

    /**
     * Breaks a block ahead of the mob over several ticks, showing crack stages, and clears the
     * attempt whenever any precondition fails so no stale overlay stays.
     */
    @Unique
    private void modRecardo$tryBreakWoodenObstacle(class_1632 vindicator, class_1657 player) {
        if (player == null) {
            modRecardo$clearBreaking(vindicator);
            return;
        }
        // The main-hand item must carry tag field_42612; otherwise no breaking happens.
        if (!vindicator.method_6047().method_31573(class_3489.field_42612)) {
            modRecardo$clearBreaking(vindicator);
            return;
        }
        // Skips when field_5976 is false and method_23966 reports true for the navigation.
        if (!vindicator.field_5976 && vindicator.method_5942().method_23966()) {
            modRecardo$clearBreaking(vindicator);
            return;
        }

        class_2338 targetPos = modRecardo$findBreakableBlock(vindicator, player);
        if (targetPos == null) {
            modRecardo$clearBreaking(vindicator);
            return;
        }
        // A new or changed block restarts progress and recomputes its break time; the old overlay
        // is cleared first.
        if (modRecardo$breakPos == null || !modRecardo$breakPos.equals(targetPos)) {
            modRecardo$clearBreaking(vindicator);
            modRecardo$breakPos = targetPos.method_10062();
            modRecardo$breakTicks = 0;
            modRecardo$breakTimeTicks = modRecardo$calcBreakTime(vindicator, targetPos);
        }

        modRecardo$breakTicks++;
        // Stage is progress scaled to 0..9; for a 60-tick block, tick 30 gives stage 5, and the
        // cap keeps the final tick at 9.
        int stage = Math.min(9, (int)((float)modRecardo$breakTicks / modRecardo$breakTimeTicks * 10.0F));
        if (vindicator.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_8517(vindicator.method_5628(), modRecardo$breakPos, stage);
        }
        if (modRecardo$breakSwingCooldownLeft <= 0) {
            vindicator.method_23667(class_1268.field_5808, true);
            class_2680 state = vindicator.method_37908().method_8320(modRecardo$breakPos);
            vindicator.method_37908().method_8396(null, modRecardo$breakPos, state.method_26231().method_10596(),
                    class_3419.field_15245, 0.8F, 1.0F);
            modRecardo$breakSwingCooldownLeft = modRecardo$breakSwingCooldownTicks;
        }

        // When progress reaches the break time, method_8651 is called with true and the mob as
        // arguments, then all break state resets.
        if (modRecardo$breakTicks >= modRecardo$breakTimeTicks) {
            vindicator.method_37908().method_8651(modRecardo$breakPos, true, vindicator);
            modRecardo$clearBreaking(vindicator);
        }
    }

    /**
     * Checks the block ahead in the direction from method_5735, then the one above it, then the
     * one below, and returns the first that passes; the order decides which is broken first.
     */
    @Unique
    private class_2338 modRecardo$findBreakableBlock(class_1632 vindicator, class_1657 player) {
        class_2338 front = vindicator.method_24515().method_10093(vindicator.method_5735());
        class_2338[] candidates = new class_2338[] {
                front,
                front.method_10084(),
                front.method_10074()
        };
        for (class_2338 pos : candidates) {
            class_2680 state = vindicator.method_37908().method_8320(pos);
            // Skips blocks for which method_26215 is true, the field_9987 block, those with
            // negative hardness and those not in tag field_33713.
            if (state.method_26215() || state.method_26204() == class_2246.field_9987) {
                continue;
            }
            if (state.method_26214(vindicator.method_37908(), pos) < 0.0F) {
                continue;
            }
            if (!state.method_26164(class_3481.field_33713)) {
                continue;
            }
            // A block beyond 3 blocks is only allowed while the player is in sight; a close block
            // needs no sight.
            if (vindicator.method_5707(class_243.method_24953(pos)) > modRecardo$meleeRangeSq
                    && !vindicator.method_6057(player)) {
                continue;
            }
            return pos.method_10062();
        }
        return null;
    }

    /**
     * Break time is hardness times 30 ticks with a floor of 10: hardness 2.0 gives 60, hardness
     * 0.2 gives 6 and so 10, and zero or negative gives 10.
     */
    @Unique
    private int modRecardo$calcBreakTime(class_1632 vindicator, class_2338 pos) {
        class_2680 state = vindicator.method_37908().method_8320(pos);
        float hardness = state.method_26214(vindicator.method_37908(), pos);
        if (hardness <= 0.0F) {
            return 10;
        }
        return Math.max(10, (int)(hardness * 30.0F));
    }

    /**
     * Sends stage -1 for the old position to erase its overlay, then resets all break fields; the
     * swing countdown goes to 0, so the next block swings at once.
     */
    @Unique
    private void modRecardo$clearBreaking(class_1632 vindicator) {
        if (modRecardo$breakPos != null && vindicator.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_8517(vindicator.method_5628(), modRecardo$breakPos, -1);
        }
        modRecardo$breakPos = null;
        modRecardo$breakTicks = 0;
        modRecardo$breakTimeTicks = 0;
        modRecardo$breakSwingCooldownLeft = 0;
    }

    /**
     * Dodges only within 3 blocks, only when the player's method_6115 or field_6252 is true, and
     * at most once per 10-tick cooldown.
     */
    @Unique
    private void modRecardo$tryDodge(class_1632 vindicator, class_1657 player, double distanceSq) {
        if (distanceSq > modRecardo$meleeRangeSq) {
            return;
        }
        if (!player.method_6115() && !player.field_6252) {
            return;
        }
        if (modRecardo$dodgeCooldownLeft > 0) {
            return;
        }
        modRecardo$dodgeCooldownLeft = modRecardo$dodgeCooldownTicks;
        modRecardo$dodgeTicksLeft = modRecardo$dodgeDurationTicks;
        modRecardo$performDodge(vindicator, player);
    }

    /**
     * Moves 1.8 blocks sideways and 1.2 blocks away from the player; a player due +x gives a step
     * of minus 1.2 in x and 1.8 in z for an odd method_5628 value.
     */
    @Unique
    private void modRecardo$performDodge(class_1632 vindicator, class_1657 player) {
        class_243 toTarget = player.method_19538().method_1020(vindicator.method_19538());
        if (toTarget.method_1027() < 1.0E-4D) {
            toTarget = new class_243(1.0D, 0.0D, 0.0D);
        } else {
            toTarget = toTarget.method_1029();
        }
        class_243 side = new class_243(-toTarget.field_1350, 0.0D, toTarget.field_1352);
        // Even method_5628 values dodge to the other side, so a group splits its dodges.
        if ((vindicator.method_5628() & 1) == 0) {
            side = side.method_1021(-1.0D);
        }
        class_243 dodgeTarget = vindicator.method_19538().method_1019(side.method_1021(1.8D))
                .method_1020(toTarget.method_1021(1.2D));
        vindicator.method_5942().method_6337(dodgeTarget.field_1352, dodgeTarget.field_1351, dodgeTarget.field_1350, 1.25D);
        vindicator.method_5728(true);
    }

    /**
     * Coin flip from method_43056: one side stores a field_8371 template and also fills slot
     * field_6171 with field_8255, the other stores a field_8399 template. The hand gets a copy and
     * the flag is set first, so the roll is not repeated.
     */
    @Unique
    private void modRecardo$assignRandomLoadout(class_1632 vindicator) {
        modRecardo$loadoutAssigned = true;
        if (vindicator.method_6051().method_43056()) {
            modRecardo$storedMelee = new class_1799(class_1802.field_8371);
            modRecardo$hasMeleeKit = true;
            vindicator.method_5673(class_1304.field_6173, modRecardo$storedMelee.method_7972());
            vindicator.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8255));
        } else {
            modRecardo$storedRanged = new class_1799(class_1802.field_8399);
            modRecardo$hasRangedKit = true;
            vindicator.method_5673(class_1304.field_6173, modRecardo$storedRanged.method_7972());
        }
    }

    /**
     * Resets both slots and both kits to empty before rolling, so assignRandomLoadout starts from
     * a blank mob.
     */
    @Unique
    private void modRecardo$applyInitialLoadout(class_1632 vindicator) {
        vindicator.method_5673(class_1304.field_6173, class_1799.field_8037);
        vindicator.method_5673(class_1304.field_6171, class_1799.field_8037);
        modRecardo$storedMelee = class_1799.field_8037;
        modRecardo$storedRanged = class_1799.field_8037;
        modRecardo$hasMeleeKit = false;
        modRecardo$hasRangedKit = false;
        modRecardo$assignRandomLoadout(vindicator);
    }

    /**
     * Swaps only when the preferred kind is kept and the hand does not already hold that kind; at
     * squared distance 4 with a bow-type item in hand and a melee kit, a copy of storedMelee is
     * equipped.
     */
    @Unique
    private void modRecardo$equipForDistance(class_1632 vindicator, double distanceSq) {
        boolean preferMelee = distanceSq <= modRecardo$meleeRangeSq;
        if (preferMelee && modRecardo$hasMeleeKit && !modRecardo$storedMelee.method_7960()) {
            if (!(vindicator.method_6047().method_7909() instanceof class_1829)
                    && !(vindicator.method_6047().method_7909() instanceof class_1831)) {
                vindicator.method_5673(class_1304.field_6173, modRecardo$storedMelee.method_7972());
            }
            return;
        }
        if (!preferMelee && modRecardo$hasRangedKit && !modRecardo$storedRanged.method_7960()) {
            if (!(vindicator.method_6047().method_7909() instanceof class_1753)
                    && !(vindicator.method_6047().method_7909() instanceof class_1764)) {
                vindicator.method_5673(class_1304.field_6173, modRecardo$storedRanged.method_7972());
            }
        }
    }

    /**
     * True when the hand is empty or holds an item isWeaponItem rejects.
     */
    @Unique
    private boolean modRecardo$shouldEquipDefaultMelee(class_1632 vindicator) {
        class_1799 current = vindicator.method_6047();
        return current.method_7960() || !modRecardo$isWeaponItem(current.method_7909());
    }

    /**
     * True when the hand is empty or holds no class_1753 or class_1764.
     */
    @Unique
    private boolean modRecardo$shouldEquipDefaultRanged(class_1632 vindicator) {
        class_1799 current = vindicator.method_6047();
        return current.method_7960() || !modRecardo$isRangedWeapon(current.method_7909());
    }

    /**
     * Armor is always considered, weapons only when no drink is running, so the potion in hand is
     * not swapped out. The first successful equip ends the scan, so one item is taken per check.
     */
    @Unique
    private void modRecardo$tryPickupNearbyLoot(class_1632 vindicator) {
        class_238 box = vindicator.method_5829().method_1009(2.4D, 1.6D, 2.4D);
        boolean drinking = modRecardo$drinkTicksLeft > 0;
        for (class_1542 itemEntity : vindicator.method_37908()
                .method_8390(class_1542.class, box, entity -> entity.method_5805() && !entity.method_6983().method_7960())) {
            class_1799 stack = itemEntity.method_6983();
            class_1792 item = stack.method_7909();
            if (item instanceof class_1738 armor) {
                if (modRecardo$tryEquipArmor(vindicator, armor, stack, itemEntity)) {
                    break;
                }
                continue;
            }
            if (drinking) {
                continue;
            }
            if (modRecardo$isWeaponItem(item)) {
                if (modRecardo$tryEquipWeapon(vindicator, item, stack, itemEntity)) {
                    break;
                }
            }
        }
    }

    /**
     * An empty slot takes any piece; an occupied one needs a strictly higher armorScore. One item
     * is split off the ground stack with method_7971(1).
     */
    @Unique
    private boolean modRecardo$tryEquipArmor(class_1632 vindicator, class_1738 armor, class_1799 stack, class_1542 itemEntity) {
        class_1304 slot = armor.method_7685();
        class_1799 current = vindicator.method_6118(slot);
        if (!current.method_7960()) {
            int currentScore = modRecardo$armorScore(current);
            int newScore = modRecardo$armorScore(stack);
            if (newScore <= currentScore) {
                return false;
            }
        }
        vindicator.method_5673(slot, stack.method_7971(1));
        modRecardo$syncItemEntity(itemEntity);
        return true;
    }

    /**
     * An empty hand takes any weapon; otherwise the new item needs a strictly higher weaponScore.
     * The held stack then becomes the kept template of its kind.
     */
    @Unique
    private boolean modRecardo$tryEquipWeapon(class_1632 vindicator, class_1792 item, class_1799 stack, class_1542 itemEntity) {
        class_1799 current = vindicator.method_6047();
        double currentScore = modRecardo$weaponScore(current.method_7909());
        double newScore = modRecardo$weaponScore(item);
        if (!current.method_7960() && newScore <= currentScore) {
            return false;
        }
        vindicator.method_5673(class_1304.field_6173, stack.method_7971(1));
        modRecardo$updateStoredWeapon(item, vindicator.method_6047());
        modRecardo$syncItemEntity(itemEntity);
        return true;
    }

    /**
     * Removes the ground entity once its stack is empty, otherwise stores the shrunken stack back
     * on it.
     */
    @Unique
    private void modRecardo$syncItemEntity(class_1542 itemEntity) {
        class_1799 remaining = itemEntity.method_6983();
        if (remaining.method_7960()) {
            itemEntity.method_31472();
        } else {
            itemEntity.method_6979(remaining);
        }
    }

    /**
     * Scores method_7687 times 10 plus method_26353 times 4, truncated: values 6 and 2.0 give 68;
     * anything that is not class_1738 scores 0.
     */
    @Unique
    private int modRecardo$armorScore(class_1799 stack) {
        if (stack.method_7909() instanceof class_1738 armor) {
            return armor.method_7687() * 10 + (int)(armor.method_26353() * 4.0F);
        }
        return 0;
    }

    @Unique
    private boolean modRecardo$isWeaponItem(class_1792 item) {
        return item instanceof class_1829
                || item instanceof class_1831
                || item instanceof class_1753
                || item instanceof class_1764;
    }

    @Unique
    private boolean modRecardo$isRangedWeapon(class_1792 item) {
        return item instanceof class_1753 || item instanceof class_1764;
    }

    /**
     * The class_1829 test comes first, so an item matching both of the first two kinds scores by
     * the class_1829 rule; any other item scores 0, below every weapon.
     */
    @Unique
    private double modRecardo$weaponScore(class_1792 item) {
        if (item instanceof class_1829 sword) {
            return sword.method_8020() + 3.0D;
        }
        if (item instanceof class_1831 tool) {
            return tool.method_8022().method_8028() + 2.0D;
        }
        if (item instanceof class_1764) {
            return 7.0D;
        }
        if (item instanceof class_1753) {
            return 6.0D;
        }
        return 0.0D;
    }

    @Unique
    private void modRecardo$updateStoredWeapon(class_1792 item, class_1799 picked) {
        // A copy of the weapon that is picked up, with its damage and data, replaces the kept kit
        // of its kind, so later range switching equips it.
        if (modRecardo$isRangedWeapon(item)) {
            modRecardo$hasRangedKit = true;
            modRecardo$storedRanged = picked.method_7972();
            return;
        }
        if (item instanceof class_1829 || item instanceof class_1831) {
            modRecardo$hasMeleeKit = true;
            modRecardo$storedMelee = picked.method_7972();
        }
    }

    /**
     * Priority: a live current target, then the player from method_18460 within 32 blocks, then
     * the nearest live class_1646 or class_1588 within 16 blocks sideways and 6 up or down. Any
     * choice is also set as the mob's target.
     */
    @Unique
    private class_1309 modRecardo$findCombatTarget(class_1632 vindicator) {
        // A live current target is kept unless it is a player in one of the two excluded states.
        // In that case it is dropped and navigation stopped for this tick.
        class_1309 current = vindicator.method_5968();
        if (current != null && current.method_5805()) {
            if (current instanceof class_1657 playerTarget
                    && (playerTarget.method_7337() || playerTarget.method_7325())) {
                vindicator.method_5980(null);
                vindicator.method_5942().method_6340();
                return null;
            }
            return current;
        }

        class_1657 player = vindicator.method_37908().method_18460(vindicator, modRecardo$playerAggroRadius);
        if (player != null && player.method_5805() && !player.method_7337() && !player.method_7325()) {
            vindicator.method_5980(player);
            return player;
        }

        class_238 scan = vindicator.method_5829().method_1009(16.0D, 6.0D, 16.0D);
        class_1309 best = null;
        double bestDist = Double.MAX_VALUE;
        for (class_1309 mob : vindicator.method_37908().method_8390(class_1309.class, scan, entity -> entity.method_5805())) {
            if (mob == vindicator) {
                continue;
            }
            // Skips itself and any class_1604 or class_1632, so bandits never target each other
            // here.
            if (!(mob instanceof class_1646) && !(mob instanceof class_1588)) {
                continue;
            }
            if (mob instanceof class_1604) {
                continue;
            }
            if (mob instanceof class_1632) {
                continue;
            }
            double d = vindicator.method_5858(mob);
            // Strict less-than keeps the first mob found on a tie; with squared distances 25 and
            // 9, the one at 9 wins.
            if (d < bestDist) {
                bestDist = d;
                best = mob;
            }
        }
        if (best != null) {
            vindicator.method_5980(best);
            return best;
        }
        return null;
    }
}
