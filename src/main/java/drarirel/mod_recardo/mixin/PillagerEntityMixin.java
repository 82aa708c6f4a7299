/*
 * Adds a scripted combat routine to class_1308 mobs that are class_1604, run at the tail of each
 * mobTick unless the world's field_9236 flag is set. The routine picks or keeps a target and scans
 * for loot to equip every 11 ticks. It drinks for regeneration at low health, backs off and
 * rallies allies when few are near, and swaps between stored melee and ranged kits by distance. It
 * also chips through blocks in its way and fires arrows itself. All state lives in per-instance
 * @Unique fields, mostly countdowns that drop once per tick. The kit is rolled in initialize or on
 * the first tick, and only the kit, its templates and an unfinished drink are saved to NBT.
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

@Mixin(class_1308.class)
public abstract class PillagerEntityMixin {

    /**
     * Set after each shot. Because the countdown drops before it is checked in the same tick, a
     * shot at tick T allows the next one at T+22 at the earliest, plus any bow draw time.
     */
    @Unique
    private static final int modRecardo$pillagerRangedCooldownTicks = 22;
    /**
     * Refreshed to 40 on every outnumbered tick where method_6057 holds for the player, so backing
     * off lasts up to 40 ticks after the last such tick.
     */
    @Unique
    private static final int modRecardo$panicDurationTicks = 40;
    /**
     * With 32 ticks, updateDrinking swings the arm as the count reaches 24, 16, 8 and 0, and it
     * applies the effect on the tick it hits 0.
     */
    @Unique
    private static final int modRecardo$drinkDurationTicks = 32;
    /**
     * Duration and amplifier passed to the class_1293 built when a drink ends.
     */
    @Unique
    private static final int modRecardo$regenDurationTicks = 200;
    @Unique
    private static final int modRecardo$regenAmplifier = 1;
    /**
     * Drinking starts when method_6032 divided by method_6063 is at most this; with 20 as the
     * divisor, 7 or less qualifies.
     */
    @Unique
    private static final float modRecardo$lowHpRatio = 0.35F;
    /**
     * The ring radius in moveToSurround is this base plus surroundRadiusExtra per counted bandit,
     * with the count capped at 6: 3 bandits give 3.05 and ten give 3.5.
     */
    @Unique
    private static final double modRecardo$surroundRadiusBase = 2.6D;
    @Unique
    private static final double modRecardo$surroundRadiusExtra = 0.15D;
    /**
     * Minimum gap between swing-and-sound effects while breaking; the break progress itself still
     * advances every tick.
     */
    @Unique
    private static final int modRecardo$breakSwingCooldownTicks = 6;
    /**
     * Reset after each loot scan. The counter needs 10 ticks to reach zero and the next tick
     * scans, so scans run once every 11 ticks.
     */
    @Unique
    private static final int modRecardo$lootCheckCooldownTicks = 10;
    /**
     * tryDodge refuses while this countdown is above zero, so dodges come at most once every 10
     * ticks.
     */
    @Unique
    private static final int modRecardo$dodgeCooldownTicks = 10;
    @Unique
    private static final int modRecardo$dodgeDurationTicks = 6;
    /**
     * Compared with squared distances: the melee hit, the choice of the melee kit, dodge
     * triggering and the reach to a breakable block beyond sight of the player all use this limit.
     */
    @Unique
    private static final int modRecardo$meleeRangeSq = 9; // 3 blocks

    /**
     * Radius for the method_18460 player search in findCombatTarget; half of it, 16, is the
     * sideways padding used when counting and rallying bandits.
     */
    @Unique
    private static final double modRecardo$playerAggroRadius = 32.0D;
    /**
     * A ranged pillager keeps between 9 and 20 blocks: closer, it backs off rangedRetreatDistance;
     * farther, it closes in; in between, it circles a player target.
     */
    @Unique
    private static final double modRecardo$rangedMinDistanceSq = 81.0D; // 9.0^2
    @Unique
    private static final double modRecardo$rangedMaxDistanceSq = 400.0D; // 20.0^2
    @Unique
    private static final double modRecardo$rangedRetreatDistance = 3.5D;
    /**
     * Length of the method_6019 draw started before a class_1753 shot.
     */
    @Unique
    private static final int modRecardo$bowDrawTicks = 12;
    /**
     * Key of the compound that holds every persisted field inside the mob's own NBT.
     */
    @Unique
    private static final String modRecardo$nbtRoot = "ModRecardoBandit";

    @Unique
    private int modRecardo$pillagerRangedCooldownLeft;
    @Unique
    private int modRecardo$panicTicksLeft;
    @Unique
    private int modRecardo$drinkTicksLeft;
    @Unique
    private int modRecardo$lootCheckCooldownLeft;
    /**
     * Ticks spent on breakPos so far, set against the total that calcBreakTime gives; their ratio
     * yields the crack stage 0 to 9.
     */
    @Unique
    private int modRecardo$breakTicks;
    @Unique
    private int modRecardo$breakTimeTicks;
    @Unique
    private int modRecardo$breakSwingCooldownLeft;
    /**
     * Block being broken, or null when none is; choosing a different block restarts progress from
     * zero.
     */
    @Unique
    private class_2338 modRecardo$breakPos;
    /**
     * Holds a copy of the main-hand item while a drink runs, and it goes back in hand when the
     * drink ends; empty otherwise.
     */
    @Unique
    private class_1799 modRecardo$storedMainHand = class_1799.field_8037;
    @Unique
    private int modRecardo$dodgeCooldownLeft;
    @Unique
    private int modRecardo$dodgeTicksLeft;
    /**
     * Set once a kit is rolled, so neither initialize nor mobTick rolls again; persisted so a
     * reload doesn't either.
     */
    @Unique
    private boolean modRecardo$loadoutAssigned;
    /**
     * A kit counts for equipForDistance only when its flag is set and its template is non-empty.
     */
    @Unique
    private boolean modRecardo$hasMeleeKit;
    @Unique
    private boolean modRecardo$hasRangedKit;
    /**
     * The hand always receives a method_7972 copy of these templates, never the template itself,
     * so each swap gives a fresh copy.
     */
    @Unique
    private class_1799 modRecardo$storedMelee = class_1799.field_8037;
    @Unique
    private class_1799 modRecardo$storedRanged = class_1799.field_8037;
    /**
     * While above zero, each mobTick calls method_6019 with field_5808 and counts down; a
     * class_1753 shot waits until it reaches zero.
     */
    @Unique
    private int modRecardo$bowUseTicksLeft;

    /**
     * Rolls a fresh kit when initialize begins for a class_1604 without one. With require = 0 the
     * mixin still applies if this injection finds no target, and the first mobTick rolls the kit
     * instead.
     */
    @Inject(method = "initialize", at = @At("HEAD"), require = 0)
    private void modRecardo$assignInitialLoadout(class_5425 world, class_1266 difficulty, class_3730 spawnReason,
                                                 class_1315 entityData, class_2487 entityNbt,
                                                 CallbackInfoReturnable<class_1315> cir) {
        class_1308 mob = (class_1308) (Object) this;
        if (mob instanceof class_1604 pillager) {
            if (this.modRecardo$loadoutAssigned) {
                return;
            }
            modRecardo$applyInitialLoadout(pillager);
        }
    }

    /**
     * The kit, its templates and a drink in progress are saved with the mob, so a reloaded
     * pillager neither rolls its kit again nor loses the weapon it put aside to drink.
     */
    @Inject(method = "writeCustomDataToNbt", at = @At("TAIL"))
    private void modRecardo$writeBanditDataToNbt(class_2487 nbt, CallbackInfo ci) {
        if (!((Object) this instanceof class_1604)) {
            return;
        }
        class_2487 data = new class_2487();
        data.method_10556("LoadoutAssigned", this.modRecardo$loadoutAssigned);
        data.method_10556("HasMeleeKit", this.modRecardo$hasMeleeKit);
        data.method_10556("HasRangedKit", this.modRecardo$hasRangedKit);
        data.method_10566("StoredMelee", this.modRecardo$storedMelee.method_7953(new class_2487()));
        data.method_10566("StoredRanged", this.modRecardo$storedRanged.method_7953(new class_2487()));
        data.method_10569("DrinkTicksLeft", this.modRecardo$drinkTicksLeft);
        data.method_10566("StoredMainHand", this.modRecardo$storedMainHand.method_7953(new class_2487()));
        nbt.method_10566(modRecardo$nbtRoot, data);
    }

    /**
     * Restores what writeBanditDataToNbt saved, rebuilding each stack with method_7915 from its
     * own compound.
     */
    @Inject(method = "readCustomDataFromNbt", at = @At("TAIL"))
    private void modRecardo$readBanditDataFromNbt(class_2487 nbt, CallbackInfo ci) {
        // 10 is the NBT type ID for a compound. Without it the mob keeps what it has.
        if (!((Object) this instanceof class_1604) || !nbt.method_10573(modRecardo$nbtRoot, 10)) {
            return;
        }
        class_2487 data = nbt.method_10562(modRecardo$nbtRoot);
        this.modRecardo$loadoutAssigned = data.method_10577("LoadoutAssigned");
        this.modRecardo$hasMeleeKit = data.method_10577("HasMeleeKit");
        this.modRecardo$hasRangedKit = data.method_10577("HasRangedKit");
        this.modRecardo$storedMelee = class_1799.method_7915(data.method_10562("StoredMelee"));
        this.modRecardo$storedRanged = class_1799.method_7915(data.method_10562("StoredRanged"));
        this.modRecardo$drinkTicksLeft = data.method_10550("DrinkTicksLeft");
        this.modRecardo$storedMainHand = class_1799.method_7915(data.method_10562("StoredMainHand"));
    }

    /**
     * Works in a fixed order: kit and loot upkeep, countdowns, target choice, drinking,
     * outnumbered retreat, dodge and weapon swap, then a melee or ranged action. Each early return
     * skips everything below it for that tick.
     */
    @Inject(method = "mobTick", at = @At("TAIL"))
    private void modRecardo$enhancePillagerCombat(CallbackInfo ci) {
        class_1308 mob = (class_1308) (Object) this;
        if (!(mob instanceof class_1604 pillager)) {
            return;
        }
        if (pillager.method_37908().field_9236) {
            // 服务端线层继续
            return;
        }
        pillager.method_5952(true);
        // Fallback roll for a mob that reaches its first tick without a kit; unlike
        // applyInitialLoadout, it does not empty the hands first.
        if (!this.modRecardo$loadoutAssigned) {
            modRecardo$assignRandomLoadout(pillager);
        }
        if (this.modRecardo$lootCheckCooldownLeft > 0) {
            this.modRecardo$lootCheckCooldownLeft--;
        } else {
            this.modRecardo$lootCheckCooldownLeft = modRecardo$lootCheckCooldownTicks;
            modRecardo$tryPickupNearbyLoot(pillager);
        }

        // Every countdown drops here, before any of them is read later in the tick.
        if (this.modRecardo$pillagerRangedCooldownLeft > 0) {
            this.modRecardo$pillagerRangedCooldownLeft--;
        }
        if (this.modRecardo$panicTicksLeft > 0) {
            this.modRecardo$panicTicksLeft--;
        }

        if (this.modRecardo$breakSwingCooldownLeft > 0) {
            this.modRecardo$breakSwingCooldownLeft--;
        }
        if (this.modRecardo$dodgeCooldownLeft > 0) {
            this.modRecardo$dodgeCooldownLeft--;
        }
        if (this.modRecardo$dodgeTicksLeft > 0) {
            this.modRecardo$dodgeTicksLeft--;
        }
        if (this.modRecardo$bowUseTicksLeft > 0) {
            this.modRecardo$bowUseTicksLeft--;
            pillager.method_6019(class_1268.field_5808);
        }

        class_1309 target = modRecardo$findCombatTarget(pillager);
        // A drink in progress goes on without a target, so it still ends.
        if (target == null) {
            modRecardo$updateDrinking(pillager);
            modRecardo$clearBreaking(pillager);
            return;
        }

        // A player target failing the method_7337/method_7325 test is dropped here too, and the
        // drink still advances, so a held weapon is still returned.
        if (target instanceof class_1657 playerTarget && (playerTarget.method_7337() || playerTarget.method_7325())) {
            modRecardo$updateDrinking(pillager);
            modRecardo$clearBreaking(pillager);
            pillager.method_5980(null);
            pillager.method_5942().method_6340();
            return;
        }

        // The pillager lies inside its own search box and counts itself when it passes the filter,
        // so a count of 2 can mean one other bandit.
        int banditCount = modRecardo$countNearbyBandits(pillager, modRecardo$playerAggroRadius / 2.0D);

        // A drink starts only when none is running.
        if (modRecardo$shouldDrinkRegen(pillager) && this.modRecardo$drinkTicksLeft == 0) {
            modRecardo$startDrinkingRegen(pillager);
        }

        // While drinking, the mob only backs off 6 blocks from a player, so no hit, shot or
        // breaking happens until the drink ends.
        if (this.modRecardo$drinkTicksLeft > 0) {
            if (target instanceof class_1657 player) {
                modRecardo$retreatFrom(pillager, player, 6.0D, 1.15D);
            }
            modRecardo$updateDrinking(pillager);
            modRecardo$clearBreaking(pillager);
            return;
        }

        // With at most two bandits counted, a player is never attacked. Each tick where
        // method_6057 holds rallies the others and refreshes the panic timer, and panic makes the
        // mob back off; once panic ends it simply does nothing for the tick.
        if (target instanceof class_1657 player && banditCount <= 2) {
            if (pillager.method_6057(player)) {
                modRecardo$callNearbyBandits(pillager, player, modRecardo$playerAggroRadius / 2.0D);
                this.modRecardo$panicTicksLeft = modRecardo$panicDurationTicks;
            }
            if (this.modRecardo$panicTicksLeft > 0) {
                modRecardo$retreatFrom(pillager, player, 6.0D, 1.15D);
                modRecardo$clearBreaking(pillager);
                return;
            }
            modRecardo$clearBreaking(pillager);
            return;
        }

        // Only a player target gets a dodge check and a swap by real distance; other targets pass
        // 0, which picks the melee kit when one exists.
        double distanceSq = pillager.method_5858(target);
        if (target instanceof class_1657 player) {
            modRecardo$tryDodge(pillager, player, distanceSq);
            modRecardo$equipForDistance(pillager, distanceSq);
        } else {
            modRecardo$equipForDistance(pillager, 0.0D);
        }
        // Read after the swap, so isRanged reflects the weapon just equipped.
        class_1792 mainItem = pillager.method_6047().method_7909();
        boolean isRanged = mainItem instanceof class_1764 || mainItem instanceof class_1753;

        if (!isRanged) {
            modRecardo$tryBreakWoodenObstacle(pillager, target instanceof class_1657 ? (class_1657) target : null);
            // Hit when within 3 blocks and method_6057 holds; otherwise path to the target at
            // 1.15.
            if (distanceSq <= modRecardo$meleeRangeSq && pillager.method_6057(target)) {
                pillager.method_6121(target);
                pillager.method_23667(class_1268.field_5808, true);
            } else if (target instanceof class_1657 playerTarget) {
                pillager.method_5942().method_6335(playerTarget, 1.15D);
            } else {
                pillager.method_5942().method_6335(target, 1.15D);
            }
            return;
        }

        // For example, at 6 blocks (36) the mob backs off 3.5 blocks at speed 1.2, and at 25
        // blocks (625) it approaches at 1.1.
        if (distanceSq < modRecardo$rangedMinDistanceSq) {
            modRecardo$retreatFrom(pillager, target, modRecardo$rangedRetreatDistance, 1.2D);
        } else if (distanceSq > modRecardo$rangedMaxDistanceSq) {
            pillager.method_5942().method_6335(target, 1.1D);
        } else if (target instanceof class_1657 playerTarget) {
            modRecardo$moveToSurround(pillager, playerTarget, banditCount, 1.05D);
        }

        modRecardo$tryBreakWoodenObstacle(pillager,
                target instanceof class_1657 ? (class_1657) target : null);

        // While the cooldown runs, the same distance step runs again and the tick ends without
        // firing.
        if (this.modRecardo$pillagerRangedCooldownLeft > 0) {
            if (distanceSq < modRecardo$rangedMinDistanceSq) {
                modRecardo$retreatFrom(pillager, target, modRecardo$rangedRetreatDistance, 1.2D);
            } else if (distanceSq > modRecardo$rangedMaxDistanceSq) {
                pillager.method_5942().method_6335(target, 1.1D);
            } else if (target instanceof class_1657 playerTarget) {
                modRecardo$moveToSurround(pillager, playerTarget, banditCount, 1.05D);
            }
            return;
        }
        // With no method_6057 the cooldown stays at zero, so the shot is tried again next tick.
        if (!pillager.method_6057(target)) {
            return;
        }

        class_1792 weaponItem = pillager.method_6047().method_7909();
        // A class_1753 fires only after a draw. The first ready tick starts a 12-tick method_6019
        // and returns, and the shot comes once the countdown is zero and method_6115 still holds;
        // if it does not, a new draw starts. A class_1764 has no draw and fires at once.
        if (weaponItem instanceof class_1753) {
            if (this.modRecardo$bowUseTicksLeft > 0) {
                return;
            }
            if (!pillager.method_6115()) {
                this.modRecardo$bowUseTicksLeft = modRecardo$bowDrawTicks;
                pillager.method_6019(class_1268.field_5808);
                return;
            }
        }

        // The aim runs from eye height to method_23323(1/3) on the target and is raised by a fifth
        // of the horizontal distance; 12 blocks away, dy gains 2.4.
        class_243 eyePos = pillager.method_33571();
        double dx = target.method_23317() - pillager.method_23317();
        double dz = target.method_23321() - pillager.method_23321();
        double dy = target.method_23323(0.3333333333333333D) - eyePos.field_1351;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        class_1667 arrow = new class_1667(pillager.method_37908(), pillager);
        arrow.method_5814(eyePos.field_1352, eyePos.field_1351 - 0.1D, eyePos.field_1350);
        // Speed 3.1 with divergence 0, from a spawn point 0.1 below the eye.
        arrow.method_7485(dx, dy + horizontal * 0.2D, dz, 3.1F, 0.0F);
        arrow.method_7438(6.0D);
        // A failed spawn ends the tick with no sound, swing or cooldown, so another shot is tried
        // next tick.
        if (!pillager.method_37908().method_8649(arrow)) {
            return;
        }
        // The 6.0 damage goes straight to the target through a source built from the arrow, and
        // the arrow gets method_31472 right after, so the hit does not depend on the arrow's
        // flight.
        target.method_5643(pillager.method_48923().method_48803(arrow, pillager), 6.0F);
        arrow.method_31472();

        // For class_1753 the draw is closed through method_6021 if method_6115 still holds; each
        // weapon kind plays its own sound.
        if (weaponItem instanceof class_1753) {
            pillager.method_5783(class_3417.field_14600, 1.0F, 1.0F);
            if (pillager.method_6115()) {
                pillager.method_6021();
            }
        } else {
            pillager.method_5783(class_3417.field_15187, 1.0F, 1.0F);
        }
        pillager.method_23667(class_1268.field_5808, true);
        this.modRecardo$pillagerRangedCooldownLeft = modRecardo$pillagerRangedCooldownTicks;
    }

    /**
     * Declines while the class_1294.field_5924 effect is active, which is the effect a finished
     * drink applies, so a second drink waits for it to run out.
     */
    @Unique
    private boolean modRecardo$shouldDrinkRegen(class_1604 pillager) {
        if (pillager.method_6059(class_1294.field_5924)) {
            return false;
        }
        if (this.modRecardo$drinkTicksLeft > 0) {
            return false;
        }
        float hpRatio = pillager.method_6032() / pillager.method_6063();
        return hpRatio <= modRecardo$lowHpRatio;
    }

    /**
     * The main hand is saved before the potion stack overwrites it, so updateDrinking can put it
     * back.
     */
    @Unique
    private void modRecardo$startDrinkingRegen(class_1604 pillager) {
        this.modRecardo$storedMainHand = pillager.method_6047().method_7972();
        class_1799 potion = class_1844.method_8061(new class_1799(class_1802.field_8574), class_1847.field_8986);
        pillager.method_5673(class_1304.field_6173, potion);
        this.modRecardo$drinkTicksLeft = modRecardo$drinkDurationTicks;
        pillager.method_23667(class_1268.field_5808, true);
        pillager.method_5783(class_3417.field_20613, 0.8F, 1.0F);
    }

    /**
     * With 32 ticks, the count runs 31 down to 0. At 0 the effect is applied, the saved item
     * returns only if it is non-empty (otherwise the potion stays in hand), and the saved slot is
     * cleared.
     */
    @Unique
    private void modRecardo$updateDrinking(class_1604 pillager) {
        if (this.modRecardo$drinkTicksLeft <= 0) {
            return;
        }
        this.modRecardo$drinkTicksLeft--;
        if (this.modRecardo$drinkTicksLeft % 8 == 0) {
            pillager.method_23667(class_1268.field_5808, true);
        }
        if (this.modRecardo$drinkTicksLeft <= 0) {
            pillager.method_6092(new class_1293(class_1294.field_5924, modRecardo$regenDurationTicks, modRecardo$regenAmplifier));
            if (!this.modRecardo$storedMainHand.method_7960()) {
                pillager.method_5673(class_1304.field_6173, this.modRecardo$storedMainHand);
            }
            this.modRecardo$storedMainHand = class_1799.field_8037;
        }
    }

    /**
     * Counts live class_1604 or class_1632 mobs in the bounding box padded by radius sideways and
     * 6 up and down.
     */
    @Unique
    private int modRecardo$countNearbyBandits(class_1604 pillager, double radius) {
        class_238 search = pillager.method_5829().method_1009(radius, 6.0D, radius);
        return pillager.method_37908()
                .method_8390(class_1308.class, search,
                        entity -> entity.method_5805()
                                && (entity instanceof class_1604 || entity instanceof class_1632))
                .size();
    }

    /**
     * Uses the same box and filter as countNearbyBandits, so the caller is included; each match
     * not already on the player gets it as its method_5968 target.
     */
    @Unique
    private void modRecardo$callNearbyBandits(class_1604 pillager, class_1657 player, double radius) {
        class_238 search = pillager.method_5829().method_1009(radius, 6.0D, radius);
        for (class_1308 bandit : pillager.method_37908()
                .method_8390(class_1308.class, search,
                        entity -> entity.method_5805()
                                && (entity instanceof class_1604 || entity instanceof class_1632))) {
            if (bandit.method_5968() != player) {
                bandit.method_5980(player);
            }
        }
    }

    /**
     * Each pillager takes a fixed angle from its method_5628 value: times 31, modulo 360, in
     * degrees, then converted to radians. A value of 12 gives 372 % 360 = 12 degrees. The goal
     * keeps the player's method_23318 height.
     */
    @Unique
    private void modRecardo$moveToSurround(class_1604 pillager, class_1657 player, int banditCount, double speed) {
        double radius = modRecardo$surroundRadiusBase + modRecardo$surroundRadiusExtra * Math.min(6, banditCount);
        double angle = (pillager.method_5628() * 31 % 360) * 0.017453292519943295D;
        double targetX = player.method_23317() + Math.cos(angle) * radius;
        double targetZ = player.method_23321() + Math.sin(angle) * radius;
        pillager.method_5942().method_6337(targetX, player.method_23318(), targetZ, speed);
    }

    /**
     * Moves along the horizontal line from the target through the mob. With the target 4 blocks
     * east and retreatDistance 6, the goal is 6 blocks west at the same height. When the two
     * positions are within 0.01 of each other, the direction falls back to +x.
     */
    @Unique
    private void modRecardo$retreatFrom(class_1604 pillager, class_1309 target, double retreatDistance, double speed) {
        class_243 away = pillager.method_19538().method_1020(target.method_19538());
        if (away.method_1027() < 1.0E-4D) {
            away = new class_243(1.0D, 0.0D, 0.0D);
        } else {
            away = away.method_1029();
        }
        // 撤退时冲刺
        pillager.method_5728(true);
        pillager.method_5942().method_6337(
                pillager.method_23317() + away.field_1352 * retreatDistance,
                pillager.method_23318(),
                pillager.method_23321() + away.field_1350 * retreatDistance, speed);
    }

    /**
     * Runs one tick of breaking toward a player. Any failed precondition resets progress and
     * removes the crack overlay: no player, a main hand outside tag class_3489.field_42612, or
     * field_5976 clear while navigation's method_23966 holds.
     */
    @Unique
    private void modRecardo$tryBreakWoodenObstacle(class_1604 pillager, class_1657 player) {
        if (player == null) {
            modRecardo$clearBreaking(pillager);
            return;
        }

        if (!pillager.method_6047().method_31573(class_3489.field_42612)) {
            modRecardo$clearBreaking(pillager);
            return;
        }

        if (!pillager.field_5976 && pillager.method_5942().method_23966()) {
            modRecardo$clearBreaking(pillager);
            return;
        }

        class_2338 targetPos = modRecardo$findBreakableBlock(pillager, player);
        if (targetPos == null) {
            modRecardo$clearBreaking(pillager);
            return;
        }

        // clearBreaking must run before breakPos is replaced, so the old block's overlay is sent
        // -1.
        if (this.modRecardo$breakPos == null || !this.modRecardo$breakPos.equals(targetPos)) {
            modRecardo$clearBreaking(pillager);
            this.modRecardo$breakPos = targetPos.method_10062();
            this.modRecardo$breakTicks = 0;
            this.modRecardo$breakTimeTicks = modRecardo$calcBreakTime(pillager, targetPos);
        }

        this.modRecardo$breakTicks++;
        // With breakTimeTicks 60, tick 30 gives stage 5; the cap keeps the last tick at 9 rather
        // than 10.
        int stage = Math.min(9, (int) ((float) this.modRecardo$breakTicks / this.modRecardo$breakTimeTicks * 10.0F));
        if (pillager.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_8517(pillager.method_5628(), this.modRecardo$breakPos, stage);
        }

        if (this.modRecardo$breakSwingCooldownLeft <= 0) {
            pillager.method_23667(class_1268.field_5808, true);
            class_2680 state = pillager.method_37908().method_8320(this.modRecardo$breakPos);
            pillager.method_37908().method_8396(null, this.modRecardo$breakPos,
                    state.method_26231().method_10596(),
                    class_3419.field_15245, 0.8F, 1.0F);
            this.modRecardo$breakSwingCooldownLeft = modRecardo$breakSwingCooldownTicks;
        }

        // The block goes through method_8651 with true and the pillager, after which state resets
        // for the next obstacle.
        if (this.modRecardo$breakTicks >= this.modRecardo$breakTimeTicks) {
            pillager.method_37908().method_8651(this.modRecardo$breakPos, true, pillager);
            modRecardo$clearBreaking(pillager);
        }
    }

    /**
     * Checks the block ahead along method_5735 from method_24515, then its method_10084 and
     * method_10074 neighbours, in that order. It skips air-like (method_26215) blocks,
     * class_2246.field_9987, negative hardness, and blocks outside class_3481.field_33713. A block
     * farther than 3 blocks counts only while method_6057 holds for the player.
     */
    @Unique
    private class_2338 modRecardo$findBreakableBlock(class_1604 pillager, class_1657 player) {
        class_2338 front = pillager.method_24515().method_10093(pillager.method_5735());
        class_2338[] candidates = new class_2338[] {front, front.method_10084(), front.method_10074()};
        for (class_2338 pos : candidates) {
            class_2680 state = pillager.method_37908().method_8320(pos);
            if (state.method_26215()) {
                continue;
            }
            if (state.method_26204() == class_2246.field_9987) {
                continue;
            }
            if (state.method_26214(pillager.method_37908(), pos) < 0.0F) {
                continue;
            }
            if (!state.method_26164(class_3481.field_33713)) {
                continue;
            }
            if (pillager.method_5707(class_243.method_24953(pos)) > modRecardo$meleeRangeSq
                    && !pillager.method_6057(player)) {
                continue;
            }
            return pos.method_10062();
        }
        return null;
    }

    /**
     * Thirty ticks per hardness point, with a floor of 10: hardness 2.0 gives 60, hardness 0.2
     * gives 6 raised to 10, and zero or less gives 10.
     */
    @Unique
    private int modRecardo$calcBreakTime(class_1604 pillager, class_2338 pos) {
        class_2680 state = pillager.method_37908().method_8320(pos);
        float hardness = state.method_26214(pillager.method_37908(), pos);
        if (hardness <= 0.0F) {
            return 10;
        }
        return Math.max(10, (int) (hardness * 30.0F));
    }

    /**
     * Sends stage -1 for the old block before forgetting it, then zeroes all break state,
     * including the swing cooldown, so a new block swings at once.
     */
    @Unique
    private void modRecardo$clearBreaking(class_1604 pillager) {
        if (this.modRecardo$breakPos != null && pillager.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_8517(pillager.method_5628(), this.modRecardo$breakPos, -1);
        }
        this.modRecardo$breakPos = null;
        this.modRecardo$breakTicks = 0;
        this.modRecardo$breakTimeTicks = 0;
        this.modRecardo$breakSwingCooldownLeft = 0;
    }

    /**
     * Dodges only a player within 3 blocks for whom method_6115 or field_6252 holds, and only once
     * the cooldown is spent.
     */
    @Unique
    private void modRecardo$tryDodge(class_1604 pillager, class_1657 player, double distanceSq) {
        if (distanceSq > modRecardo$meleeRangeSq) {
            return;
        }
        if (!player.method_6115() && !player.field_6252) {
            return;
        }
        if (this.modRecardo$dodgeCooldownLeft > 0) {
            return;
        }
        this.modRecardo$dodgeCooldownLeft = modRecardo$dodgeCooldownTicks;
        this.modRecardo$dodgeTicksLeft = modRecardo$dodgeDurationTicks;
        modRecardo$performDodge(pillager, player);
    }

    /**
     * Steps 1.8 to one side and 1.2 back at speed 1.25, with the side chosen by the parity of
     * method_5628. With the pillager at the origin and the player at (0,0,2), an even value gives
     * the goal (1.8, 0, -1.2) and an odd value gives (-1.8, 0, -1.2).
     */
    @Unique
    private void modRecardo$performDodge(class_1604 pillager, class_1657 player) {
        class_243 toTarget = player.method_19538().method_1020(pillager.method_19538());
        if (toTarget.method_1027() < 1.0E-4D) {
            toTarget = new class_243(1.0D, 0.0D, 0.0D);
        } else {
            toTarget = toTarget.method_1029();
        }
        class_243 side = new class_243(-toTarget.field_1350, 0.0D, toTarget.field_1352);
        if ((pillager.method_5628() & 1) == 0) {
            side = side.method_1021(-1.0D);
        }
        class_243 dodgeTarget = pillager.method_19538().method_1019(side.method_1021(1.8D))
                .method_1020(toTarget.method_1021(1.2D));
        pillager.method_5942().method_6337(dodgeTarget.field_1352, dodgeTarget.field_1351, dodgeTarget.field_1350, 1.25D);
        // 闪避时冲刺
        pillager.method_5728(true);
    }

    /**
     * A method_43056 coin flip picks exactly one kit. The melee kit also fills field_6171 with
     * field_8255, and the other template and flag are left as they were.
     */
    @Unique
    private void modRecardo$assignRandomLoadout(class_1604 pillager) {
        this.modRecardo$loadoutAssigned = true;
        if (pillager.method_6051().method_43056()) {
            this.modRecardo$storedMelee = new class_1799(class_1802.field_8371);
            this.modRecardo$hasMeleeKit = true;
            pillager.method_5673(class_1304.field_6173, this.modRecardo$storedMelee.method_7972());
            pillager.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8255));
        } else {
            this.modRecardo$storedRanged = new class_1799(class_1802.field_8399);
            this.modRecardo$hasRangedKit = true;
            pillager.method_5673(class_1304.field_6173, this.modRecardo$storedRanged.method_7972());
        }
    }

    /**
     * Empties both hand slots and both templates first, so a mob created with gear starts from a
     * clean random kit.
     */
    @Unique
    private void modRecardo$applyInitialLoadout(class_1604 pillager) {
        pillager.method_5673(class_1304.field_6173, class_1799.field_8037);
        pillager.method_5673(class_1304.field_6171, class_1799.field_8037);
        this.modRecardo$storedMelee = class_1799.field_8037;
        this.modRecardo$storedRanged = class_1799.field_8037;
        this.modRecardo$hasMeleeKit = false;
        this.modRecardo$hasRangedKit = false;
        modRecardo$assignRandomLoadout(pillager);
    }

    /**
     * With distanceSq at most 9 and a melee kit, a melee template copy replaces any hand item that
     * is neither class_1829 nor class_1831. Beyond 9 with a ranged kit, the same happens for
     * class_1753/class_1764. A mob without the preferred kit keeps its hand as it is.
     */
    @Unique
    private void modRecardo$equipForDistance(class_1604 pillager, double distanceSq) {
        boolean preferMelee = distanceSq <= modRecardo$meleeRangeSq;
        if (preferMelee && this.modRecardo$hasMeleeKit && !this.modRecardo$storedMelee.method_7960()) {
            if (!(pillager.method_6047().method_7909() instanceof class_1829)
                    && !(pillager.method_6047().method_7909() instanceof class_1831)) {
                pillager.method_5673(class_1304.field_6173, this.modRecardo$storedMelee.method_7972());
            }
            return;
        }
        if (!preferMelee && this.modRecardo$hasRangedKit && !this.modRecardo$storedRanged.method_7960()) {
            if (!(pillager.method_6047().method_7909() instanceof class_1753)
                    && !(pillager.method_6047().method_7909() instanceof class_1764)) {
                pillager.method_5673(class_1304.field_6173, this.modRecardo$storedRanged.method_7972());
            }
        }
    }

    @Unique
    private boolean modRecardo$shouldEquipDefaultMelee(class_1604 pillager) {
        class_1799 current = pillager.method_6047();
        return current.method_7960() || !modRecardo$isWeaponItem(current.method_7909());
    }

    @Unique
    private boolean modRecardo$shouldEquipDefaultRanged(class_1604 pillager) {
        class_1799 current = pillager.method_6047();
        return current.method_7960() || !modRecardo$isRangedWeapon(current.method_7909());
    }

    /**
     * Armor is always considered, but weapons are skipped while drinking, since the hand then
     * holds the potion and the saved item would overwrite a pickup. The scan stops at the first
     * successful equip.
     */
    @Unique
    private void modRecardo$tryPickupNearbyLoot(class_1604 pillager) {
        class_238 box = pillager.method_5829().method_1009(2.4D, 1.6D, 2.4D);
        boolean drinking = this.modRecardo$drinkTicksLeft > 0;
        for (class_1542 itemEntity : pillager.method_37908()
                .method_8390(class_1542.class, box, entity -> entity.method_5805()
                        && !entity.method_6983().method_7960())) {
            class_1799 stack = itemEntity.method_6983();
            class_1792 item = stack.method_7909();
            if (item instanceof class_1738 armor) {
                if (modRecardo$tryEquipArmor(pillager, armor, stack, itemEntity)) {
                    break;
                }
                continue;
            }
            if (drinking) {
                continue;
            }
            if (modRecardo$isWeaponItem(item)) {
                if (modRecardo$tryEquipWeapon(pillager, item, stack, itemEntity)) {
                    break;
                }
            }
        }
    }

    /**
     * An occupied slot takes the new piece only on a strictly higher armorScore; one item is split
     * from the ground stack with method_7971.
     */
    @Unique
    private boolean modRecardo$tryEquipArmor(class_1604 pillager, class_1738 armor, class_1799 stack,
                                             class_1542 itemEntity) {
        class_1304 slot = armor.method_7685();
        class_1799 current = pillager.method_6118(slot);
        if (!current.method_7960()) {
            int currentScore = modRecardo$armorScore(current);
            int newScore = modRecardo$armorScore(stack);
            if (newScore <= currentScore) {
                return false;
            }
        }
        pillager.method_5673(slot, stack.method_7971(1));
        modRecardo$syncItemEntity(itemEntity);
        return true;
    }

    /**
     * An empty hand takes any weapon, and otherwise only a strictly higher weaponScore wins. The
     * picked weapon also becomes its kit's template.
     */
    @Unique
    private boolean modRecardo$tryEquipWeapon(class_1604 pillager, class_1792 item, class_1799 stack,
                                              class_1542 itemEntity) {
        class_1799 current = pillager.method_6047();
        double currentScore = modRecardo$weaponScore(current.method_7909());
        double newScore = modRecardo$weaponScore(item);
        if (!current.method_7960() && newScore <= currentScore) {
            return false;
        }
        pillager.method_5673(class_1304.field_6173, stack.method_7971(1));
        modRecardo$updateStoredWeapon(item, pillager.method_6047());
        modRecardo$syncItemEntity(itemEntity);
        return true;
    }

    /**
     * Removes the ground entity once its stack is used up; otherwise it sets the shrunken stack
     * back through method_6979.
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
     * method_7687 weighs ten times as much as method_26353: values 3 and 2.0 give 38.
     */
    @Unique
    private int modRecardo$armorScore(class_1799 stack) {
        if (stack.method_7909() instanceof class_1738 armor) {
            return armor.method_7687() * 10 + (int) (armor.method_26353() * 4.0F);
        }
        return 0;
    }

    @Unique
    private boolean modRecardo$isWeaponItem(class_1792 item) {
        return item instanceof class_1829 || item instanceof class_1831
                || item instanceof class_1753 || item instanceof class_1764;
    }

    @Unique
    private boolean modRecardo$isRangedWeapon(class_1792 item) {
        return item instanceof class_1753 || item instanceof class_1764;
    }

    /**
     * Adds 3 to a class_1829's method_8020 and 2 to a class_1831's material method_8028;
     * class_1764 scores 7 and class_1753 scores 6, so a class_1764 beats a class_1753 in
     * tryEquipWeapon.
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
        // A copy of the picked-up weapon, with its damage and data, becomes its kit's template and
        // enables that kit, so equipForDistance can switch to it later.
        if (modRecardo$isRangedWeapon(item)) {
            this.modRecardo$hasRangedKit = true;
            this.modRecardo$storedRanged = picked.method_7972();
            return;
        }
        if (item instanceof class_1829 || item instanceof class_1831) {
            this.modRecardo$hasMeleeKit = true;
            this.modRecardo$storedMelee = picked.method_7972();
        }
    }

    @Unique
    private class_1309 modRecardo$findCombatTarget(class_1604 pillager) {
        // 先尝试使用已有攻击目标
        class_1309 current = pillager.method_5968();
        // A live existing target is kept. Players matching the method_7337 or method_7325 check
        // are dropped with navigation stopped, and no new target is sought on that tick.
        if (current != null && current.method_5805()) {
            if (current instanceof class_1657 playerTarget && (playerTarget.method_7337() || playerTarget.method_7325())) {
                pillager.method_5980(null);
                pillager.method_5942().method_6340();
                return null;
            }
            return current;
        }

        // 失去仇恨时，尝试重新寻找玩家
        class_1657 player = pillager.method_37908().method_18460(pillager, modRecardo$playerAggroRadius);
        if (player != null && player.method_5805() && !player.method_7337() && !player.method_7325()) {
            pillager.method_5980(player);
            return player;
        }

        // Otherwise the nearest live class_1646 or class_1588 within 16 blocks sideways and 6
        // vertically becomes the target, excluding the pillager, class_1604 and class_1632 mobs.
        // Ties keep the first one found.
        class_238 scan = pillager.method_5829().method_1009(16.0D, 6.0D, 16.0D);
        class_1309 best = null;
        double bestDist = Double.MAX_VALUE;
        for (class_1309 mob : pillager.method_37908()
                .method_8390(class_1309.class, scan, entity -> entity.method_5805())) {
            if (mob == pillager) {
                continue;
            }
            if (mob instanceof class_1646 || mob instanceof class_1588) {
                if (mob instanceof class_1604 || mob instanceof class_1632) {
                    continue;
                }
                double d = pillager.method_5858(mob);
                if (d < bestDist) {
                    bestDist = d;
                    best = mob;
                }
            }
        }
        if (best != null) {
            pillager.method_5980(best);
            return best;
        }
        return null;
    }
}
