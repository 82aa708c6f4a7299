/*
 * Adds a server-side behaviour layer to class_1439, driven from the end of tickMovement. Each tick
 * counts the modRecardo$ cooldowns down, every 5th tick runCombatAI picks a target and works
 * through extinguishing, lava avoidance, pearl, ranged, melee, block and obstacle actions in a
 * fixed order, and every 7th tick nearby item entities and visible chests are looted. Actions draw
 * items through takeOneMatchingItem, which looks in the golem's own store (four counters plus tool
 * and food lists), then its two hand slots, then item entities around it and, when the
 * class_1928.field_19388 rule is on, chests it can see. Fluids and blocks the golem places are
 * remembered in capped sets so that idle thinks can reclaim or break them; the item stores are
 * saved under one NBT compound, those sets are not. Further hooks on damage, tryAttack,
 * handleStatus and playStepSound start shield blocks and replace sounds and knockback lift.
 */
package drarirel.mod_recardo.mixin;

import java.util.ArrayList;
import java.util.HashSet;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1439;
import net.minecraft.class_1542;
import net.minecraft.class_1548;
import net.minecraft.class_1588;
import net.minecraft.class_1604;
import net.minecraft.class_1613;
import net.minecraft.class_1632;
import net.minecraft.class_1646;
import net.minecraft.class_1667;
import net.minecraft.class_1684;
import net.minecraft.class_1738;
import net.minecraft.class_1747;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1810;
import net.minecraft.class_1819;
import net.minecraft.class_1829;
import net.minecraft.class_1928;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3486;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * All added state lives in the instance fields below, one set per golem; the static fields are
 * constants only.
 */
@Mixin(class_1439.class)
public abstract class IronGolemEntityMixin {
	/**
	 * Counts down to the next item scan. When it is 0 the tick hook resets it to 6 and scans, and
	 * the next six ticks only count down, so scans fall on every 7th tick.
	 */
	@org.spongepowered.asm.mixin.Unique
	private int modRecardo$scanTicksLeft;
	@org.spongepowered.asm.mixin.Unique
	private int modRecardo$shieldBlockTicksLeft;
	/**
	 * Set to 30 each time a hit starts a 20-tick shield block, so the next hit can start a block
	 * no sooner than 30 ticks later.
	 */
	@org.spongepowered.asm.mixin.Unique
	private int modRecardo$shieldBlockCooldownTicksLeft;
	@org.spongepowered.asm.mixin.Unique
	private int modRecardo$hurtVoiceCooldownTicksLeft;
	/**
	 * Decremented before it is tested in the tick hook, so with a reset value of 5 runCombatAI
	 * runs on every 5th tick.
	 */
	@org.spongepowered.asm.mixin.Unique
	private int modRecardo$combatThinkTicksLeft;
	@org.spongepowered.asm.mixin.Unique
	private int modRecardo$placeBlockCooldownTicksLeft;
	@org.spongepowered.asm.mixin.Unique
	private int modRecardo$lavaCooldownTicksLeft;
	@org.spongepowered.asm.mixin.Unique
	private int modRecardo$breakBlockCooldownTicksLeft;
	@org.spongepowered.asm.mixin.Unique
	private int modRecardo$waterDropCooldownTicksLeft;
	@org.spongepowered.asm.mixin.Unique
	private int modRecardo$foodHealCooldownTicksLeft;
	@org.spongepowered.asm.mixin.Unique
	private int modRecardo$foodEatAnimationTicksLeft;
	/**
	 * True while the method_6047 stack is a one-item food copy that startFoodUseAnimation put into
	 * an empty hand. The tick hook clears it when the animation ends, and storeOrDropOldMainHand
	 * discards such a stack instead of storing or dropping it.
	 */
	@org.spongepowered.asm.mixin.Unique
	private boolean modRecardo$foodAnimationUsesTemporaryMainhand;
	/**
	 * Counts runCombatAI calls in a row that found no live target; any call with a target resets
	 * it to 0. cleanupCombatBlocks waits until it reaches 40, which at one think per 5 ticks is
	 * 200 ticks without a target.
	 */
	@org.spongepowered.asm.mixin.Unique
	private int modRecardo$idleCycles;
	/**
	 * Blocks placed by placeOneBlockFromItems, capped at 128 by trackCombatBlock and broken again
	 * by cleanupCombatBlocks. The set is not written to NBT, so after a reload those blocks stay.
	 */
	@org.spongepowered.asm.mixin.Unique
	private final java.util.Set<class_2338> modRecardo$placedCombatBlocks = new HashSet<>();
	/**
	 * Holds class_1810 items and the class_1829, class_1753 and class_1764 items that
	 * storeOrDropOldMainHand moves out of the main hand. Each entry is a single item, and there
	 * are at most 24.
	 */
	@org.spongepowered.asm.mixin.Unique
	private final java.util.List<class_1799> modRecardo$storedTools = new ArrayList<>();
	/**
	 * Single food items added by storeFoodOne, at most 128 entries. takeStoredMatchingItem reaches
	 * this list only after the four counters and the tool list.
	 */
	@org.spongepowered.asm.mixin.Unique
	private final java.util.List<class_1799> modRecardo$storedFood = new ArrayList<>();
	/**
	 * The bucket, pearl and arrow stores are plain counters: takeStoredMatchingItem hands out a
	 * fresh one-item stack per unit, and every path that raises a counter caps it at its maxStored
	 * constant.
	 */
	@org.spongepowered.asm.mixin.Unique
	private int modRecardo$storedWaterBuckets;
	@org.spongepowered.asm.mixin.Unique
	private int modRecardo$storedLavaBuckets;
	/**
	 * Positions where this golem placed water, capped at 64 by trackFluidSource. While idle,
	 * reclaimFluidSet turns them back into stored water buckets.
	 */
	@org.spongepowered.asm.mixin.Unique
	private final java.util.Set<class_2338> modRecardo$placedWaterSources = new HashSet<>();
	/**
	 * Lava this golem placed. Outside combat avoidNearbyLava ignores these positions, which lets
	 * the idle reclaim walk up to them without being pushed away.
	 */
	@org.spongepowered.asm.mixin.Unique
	private final java.util.Set<class_2338> modRecardo$placedLavaSources = new HashSet<>();
	@org.spongepowered.asm.mixin.Unique
	private int modRecardo$villagerFeedCooldownTicksLeft;
	@org.spongepowered.asm.mixin.Unique
	private int modRecardo$enderPearlCooldownTicksLeft;
	@org.spongepowered.asm.mixin.Unique
	private int modRecardo$rangedAttackCooldownTicksLeft;
	/**
	 * Keeps method_6019 on field_5808 active for 8 ticks after a shot, then the tick hook calls
	 * method_6021 to end it.
	 */
	@org.spongepowered.asm.mixin.Unique
	private int modRecardo$rangedUseAnimationTicksLeft;
	@org.spongepowered.asm.mixin.Unique
	private int modRecardo$storedEnderPearls;
	@org.spongepowered.asm.mixin.Unique
	private int modRecardo$storedArrows;

	/**
	 * Always returns false at HEAD, so the original body never runs.
	 */
	@Inject(method = "shouldSpawnSprintingParticles", at = @At("HEAD"), cancellable = true)
	private void modRecardo$disableOldSprintingParticles(CallbackInfoReturnable<Boolean> cir) {
		cir.setReturnValue(false);
	}

	// Lowers the vertical launch applied to targets hit by the golem.
	@ModifyConstant(method = "tryAttack", constant = @Constant(doubleValue = 0.4000000059604645D))
	private double modRecardo$reduceKnockbackLift(double original) {
		return 0.18D;
	}

	/**
	 * Replaces the step sound with the one taken from the stepped block state
	 * (method_26231().method_10594()), at volume 0.15 and pitch 1.0, and cancels the original.
	 */
	@Inject(method = "playStepSound", at = @At("HEAD"), cancellable = true)
	private void modRecardo$usePlayerStepSound(class_2338 pos, class_2680 state, CallbackInfo ci) {
		class_1439 golem = (class_1439) (Object) this;
		golem.method_5783(state.method_26231().method_10594(), 0.15F, 1.0F);
		ci.cancel();
	}

	/**
	 * Every playSound call inside tryAttack goes here; the passed sound, volume and pitch are
	 * ignored and field_14840 plays at 1.0 and 1.0.
	 */
	@Redirect(
			method = "tryAttack",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/passive/IronGolemEntity;playSound(Lnet/minecraft/sound/SoundEvent;FF)V")
	)
	private void modRecardo$replaceAttackSoundInTryAttack(class_1439 golem, class_3414 sound, float volume, float pitch) {
		golem.method_5783(class_3417.field_14840, 1.0F, 1.0F);
	}

	/**
	 * Same replacement for the playSound calls inside handleStatus, so the sound is swapped
	 * wherever either method would play one.
	 */
	@Redirect(
			method = "handleStatus",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/passive/IronGolemEntity;playSound(Lnet/minecraft/sound/SoundEvent;FF)V")
	)
	private void modRecardo$replaceAttackSoundInHandleStatus(class_1439 golem, class_3414 sound, float volume, float pitch) {
		golem.method_5783(class_3417.field_14840, 1.0F, 1.0F);
	}

	/**
	 * Runs after every tickMovement. The order is: count cooldowns down, keep the food, ranged and
	 * shield use animations going, run a combat think when its countdown hits 0, then do the item
	 * scan on its own slower countdown.
	 */
	@Inject(method = "tickMovement", at = @At("TAIL"))
		private void modRecardo$tickGolemAI(CallbackInfo ci) {
		class_1439 golem = (class_1439) (Object) this;
		// Nothing below runs when field_9236 is set on the world, so every countdown and all item
		// changes happen on one side only.
		if (golem.method_37908().field_9236) {
			return;
		}

			// Cooldowns count down before runCombatAI runs, so one set during a think expires on
			// time. Example: placeBlockCooldownTicksLeft set to 20 on tick t reaches 0 on t+20,
			// the tick of the fourth following think, so the action may run again then; a bow
			// cooldown of 18 reaches 0 on t+18 but still waits for the think on t+20.
			if (this.modRecardo$shieldBlockCooldownTicksLeft > 0) {
				this.modRecardo$shieldBlockCooldownTicksLeft--;
			}
				if (this.modRecardo$hurtVoiceCooldownTicksLeft > 0) {
					this.modRecardo$hurtVoiceCooldownTicksLeft--;
				}
				if (this.modRecardo$combatThinkTicksLeft > 0) {
					this.modRecardo$combatThinkTicksLeft--;
				}
				if (this.modRecardo$placeBlockCooldownTicksLeft > 0) {
					this.modRecardo$placeBlockCooldownTicksLeft--;
				}
				if (this.modRecardo$lavaCooldownTicksLeft > 0) {
					this.modRecardo$lavaCooldownTicksLeft--;
				}
				if (this.modRecardo$breakBlockCooldownTicksLeft > 0) {
					this.modRecardo$breakBlockCooldownTicksLeft--;
				}
				if (this.modRecardo$waterDropCooldownTicksLeft > 0) {
					this.modRecardo$waterDropCooldownTicksLeft--;
				}
					if (this.modRecardo$foodHealCooldownTicksLeft > 0) {
						this.modRecardo$foodHealCooldownTicksLeft--;
					}
					// Lasts 16 ticks after startFoodUseAnimation. Each tick, method_6019 is
					// started again if it has ended, on the hand whose item passes method_19263,
					// with field_5808 tried first.
					if (this.modRecardo$foodEatAnimationTicksLeft > 0) {
						this.modRecardo$foodEatAnimationTicksLeft--;
						if (!golem.method_6115()) {
							if (golem.method_6047().method_7909().method_19263()) {
								golem.method_6019(class_1268.field_5808);
							} else if (golem.method_6079().method_7909().method_19263()) {
								golem.method_6019(class_1268.field_5810);
							}
						}
						// On the last tick the use is stopped and the temporary food copy is
						// removed.
						if (this.modRecardo$foodEatAnimationTicksLeft == 0) {
							if (golem.method_6115()) {
								golem.method_6021();
							}
							// The food copy is cleared only if a method_19263 item still sits in
							// method_6047; if a tool was equipped over it meanwhile, the tool
							// stays.
							if (this.modRecardo$foodAnimationUsesTemporaryMainhand && golem.method_6047().method_7909().method_19263()) {
								golem.method_5673(class_1304.field_6173, class_1799.field_8037);
							}
							this.modRecardo$foodAnimationUsesTemporaryMainhand = false;
						}
					}
				if (this.modRecardo$villagerFeedCooldownTicksLeft > 0) {
					this.modRecardo$villagerFeedCooldownTicksLeft--;
				}
					if (this.modRecardo$enderPearlCooldownTicksLeft > 0) {
						this.modRecardo$enderPearlCooldownTicksLeft--;
					}
					if (this.modRecardo$rangedAttackCooldownTicksLeft > 0) {
						this.modRecardo$rangedAttackCooldownTicksLeft--;
					}
						// Same pattern for the 8-tick use animation that tryRangedAttack starts:
						// keep field_5808 in use, stop it when the counter reaches 0.
						if (this.modRecardo$rangedUseAnimationTicksLeft > 0) {
							this.modRecardo$rangedUseAnimationTicksLeft--;
							if (!golem.method_6115()) {
								golem.method_6019(class_1268.field_5808);
							}
							if (this.modRecardo$rangedUseAnimationTicksLeft == 0 && golem.method_6115()) {
								golem.method_6021();
							}
						}
					// Shield block driven by startShieldBlockOnHit and handleSkeletonDefense.
					if (this.modRecardo$shieldBlockTicksLeft > 0) {
						this.modRecardo$shieldBlockTicksLeft--;
						// If the class_1819 item left method_6079 mid-block, the use is stopped
						// and the counter zeroed at once instead of running out.
						if (golem.method_6079().method_7909() instanceof class_1819) {
							if (!golem.method_6115()) {
								golem.method_6019(class_1268.field_5810);
							}
						} else if (golem.method_6115()) {
							golem.method_6021();
							this.modRecardo$shieldBlockTicksLeft = 0;
						}
						if (this.modRecardo$shieldBlockTicksLeft == 0 && golem.method_6115()) {
							golem.method_6021();
						}
					}
				// The countdown is reset before runCombatAI, so the 5-tick spacing holds however
				// runCombatAI returns.
				if (this.modRecardo$combatThinkTicksLeft <= 0) {
					this.modRecardo$combatThinkTicksLeft = modRecardo$combatThinkCooldownTicks;
					this.modRecardo$runCombatAI(golem);
				}

		// Returns here on six of every seven ticks; the scan below runs only when the counter is
		// already 0.
		if (this.modRecardo$scanTicksLeft > 0) {
			this.modRecardo$scanTicksLeft--;
			return;
		}

			this.modRecardo$scanTicksLeft = modRecardo$scanCooldownTicks;
			// Drops are handled first, then at most one chest item per scan
			// (takeEquipmentFromNearbyChest returns after its first success).
			this.modRecardo$pickupNearbyDrops(golem);
			this.modRecardo$takeEquipmentFromNearbyChest(golem);
		}

	/**
	 * Runs at HEAD, before the damage is applied, so the block starts on any incoming hit whether
	 * or not damage later returns true.
	 */
	@Inject(method = "damage", at = @At("HEAD"))
	private void modRecardo$startShieldBlockOnHit(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
			class_1439 golem = (class_1439) (Object) this;
			if (golem.method_37908().field_9236) {
				return;
			}

				// Hits whose method_5529 is a class_1604, class_1632 or class_1588 call
				// method_6497(false) before the cooldown and shield checks, so this happens on
				// every such hit, even while no block can start.
				if (source.method_5529() instanceof class_1604
					|| source.method_5529() instanceof class_1632
					|| source.method_5529() instanceof class_1588) {
					golem.method_6497(false);
				}

				// Within 30 ticks of the last block start, a hit neither restarts nor extends the
				// block.
				if (this.modRecardo$shieldBlockCooldownTicksLeft > 0) {
					return;
			}

			if (!(golem.method_6079().method_7909() instanceof class_1819)) {
				return;
			}

				// Starts a 20-tick block on method_6079 and a 30-tick cooldown; the tick hook
				// keeps the use alive and ends it.
				this.modRecardo$shieldBlockTicksLeft = modRecardo$shieldBlockDurationTicks;
				this.modRecardo$shieldBlockCooldownTicksLeft = modRecardo$shieldBlockCooldownTicks;
		golem.method_6019(class_1268.field_5810);
	}

		/**
		 * Runs at damage TAIL and only when damage returned true, so hits that did nothing play no
		 * sound.
		 */
		@Inject(method = "damage", at = @At("TAIL"))
		private void modRecardo$playCustomHurtVoice(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
			class_1439 golem = (class_1439) (Object) this;
			if (golem.method_37908().field_9236 || !cir.getReturnValue()) {
				return;
			}

			if (this.modRecardo$hurtVoiceCooldownTicksLeft > 0) {
				return;
			}

			// The 120-tick cooldown counts down in the tick hook, so there is at most one hurt
			// sound per 120 ticks.
			this.modRecardo$hurtVoiceCooldownTicksLeft = modRecardo$hurtVoiceCooldownTicks;
			golem.method_5783(class_3417.field_15139, 1.0F, 1.0F);
	}

		/**
		 * Reset value for scanTicksLeft; with the countdown order in the tick hook this gives one
		 * scan every 7 ticks.
		 */
		@org.spongepowered.asm.mixin.Unique
		private static final int modRecardo$scanCooldownTicks = 6;
		/**
		 * Used for x and z when growing the golem's bounds to find item entities, with
		 * chestSearchRangeY (2) for y, so the box reaches 6 blocks out sideways and 2 blocks up
		 * and down.
		 */
		@org.spongepowered.asm.mixin.Unique
		private static final double modRecardo$dropPickupRange = 6.0D;
		/**
		 * Horizontal and vertical reach passed to class_2338.method_25996 for chest lookups; any
		 * chest found must also pass canSeeChest.
		 */
		@org.spongepowered.asm.mixin.Unique
		private static final int modRecardo$chestSearchRangeXZ = 6;
		@org.spongepowered.asm.mixin.Unique
		private static final int modRecardo$chestSearchRangeY = 2;
		@org.spongepowered.asm.mixin.Unique
		private static final int modRecardo$shieldBlockDurationTicks = 20;
		@org.spongepowered.asm.mixin.Unique
		private static final int modRecardo$shieldBlockCooldownTicks = 30;
		@org.spongepowered.asm.mixin.Unique
		private static final int modRecardo$hurtVoiceCooldownTicks = 120;
		@org.spongepowered.asm.mixin.Unique
		private static final int modRecardo$combatThinkCooldownTicks = 5;
		@org.spongepowered.asm.mixin.Unique
		private static final int modRecardo$placeBlockCooldownTicks = 20;
		@org.spongepowered.asm.mixin.Unique
		private static final int modRecardo$lavaCooldownTicks = 60;
		@org.spongepowered.asm.mixin.Unique
		private static final int modRecardo$breakBlockCooldownTicks = 10;
		@org.spongepowered.asm.mixin.Unique
		private static final int modRecardo$waterDropCooldownTicks = 15;
		@org.spongepowered.asm.mixin.Unique
		private static final int modRecardo$foodHealCooldownTicks = 40;
		@org.spongepowered.asm.mixin.Unique
		private static final int modRecardo$foodEatAnimationTicks = 16;
		/**
		 * At most this many tracked blocks are broken per idle think; air entries removed on the
		 * way do not count.
		 */
		@org.spongepowered.asm.mixin.Unique
		private static final int modRecardo$cleanupBlocksPerCycle = 3;
		/**
		 * Rounded up to 2 in avoidNearbyLava, which gives a 5 by 3 by 5 scan (y only from -1 to
		 * 1).
		 */
		@org.spongepowered.asm.mixin.Unique
		private static final double modRecardo$lavaAvoidScanRadius = 2.0D;
		/**
		 * Squared distance: 10.24 is 3.2², so lava is only placed at targets within 3.2 blocks.
		 */
		@org.spongepowered.asm.mixin.Unique
		private static final double modRecardo$lavaAttackRangeSq = 10.24D;
		/**
		 * 2.25 is 1.5²: the lava block center must be at least 1.5 blocks from the golem.
		 */
		@org.spongepowered.asm.mixin.Unique
		private static final double modRecardo$lavaSelfSafetyRangeSq = 2.25D;
		@org.spongepowered.asm.mixin.Unique
		private static final int modRecardo$villagerFeedCooldownTicks = 80;
		@org.spongepowered.asm.mixin.Unique
		private static final int modRecardo$enderPearlCooldownTicks = 60;
		@org.spongepowered.asm.mixin.Unique
		private static final int modRecardo$rangedBowCooldownTicks = 18;
		@org.spongepowered.asm.mixin.Unique
		private static final int modRecardo$rangedCrossbowCooldownTicks = 24;
		@org.spongepowered.asm.mixin.Unique
		private static final int modRecardo$rangedUseAnimationTicks = 8;
		/**
		 * Minimum shield-block length set while a skeleton is aiming; being longer than the 5-tick
		 * think spacing, the block does not lapse before the next think refreshes it.
		 */
		@org.spongepowered.asm.mixin.Unique
		private static final int modRecardo$skeletonShieldPulseTicks = 12;
		/**
		 * 36 is 6², so creeper retreat starts inside 6 blocks.
		 */
		@org.spongepowered.asm.mixin.Unique
		private static final double modRecardo$creeperRetreatRangeSq = 36.0D;
		/**
		 * 121 is 11²: beyond 11 blocks the golem walks toward the creeper, and between 6 and 11
		 * blocks handleCreeperTactics leaves movement to the rest of the think.
		 */
		@org.spongepowered.asm.mixin.Unique
		private static final double modRecardo$creeperApproachRangeSq = 121.0D;
		/**
		 * Cap on the tool list; storeOrDropOldMainHand drops a weapon or tool once the list is
		 * full.
		 */
		@org.spongepowered.asm.mixin.Unique
		private static final int modRecardo$maxStoredTools = 24;
	@org.spongepowered.asm.mixin.Unique
	private static final int modRecardo$maxStoredFood = 128;
	@org.spongepowered.asm.mixin.Unique
		private static final int modRecardo$maxStoredBuckets = 64;
		@org.spongepowered.asm.mixin.Unique
		private static final int modRecardo$maxStoredEnderPearls = 64;
		/**
		 * Arrow cap; collectUtilityItem moves only as many arrows from a stack as fit below it.
		 */
		@org.spongepowered.asm.mixin.Unique
		private static final int modRecardo$maxStoredArrows = 2048;
		/**
		 * When a tracked set is full, trackFluidSource and trackCombatBlock drop whichever entry
		 * the set's iterator yields first, which for a HashSet need not be the oldest.
		 */
		@org.spongepowered.asm.mixin.Unique
		private static final int modRecardo$maxTrackedFluidSources = 64;
		@org.spongepowered.asm.mixin.Unique
		private static final int modRecardo$maxTrackedCombatBlocks = 128;
		/**
		 * Compound key in the entity NBT under which all the store values below are written.
		 */
		@org.spongepowered.asm.mixin.Unique
		private static final String modRecardo$nbtRoot = "ModRecardoData";
		/**
		 * Key for the whole tool list, which holds class_1829, class_1753 and class_1764 entries
		 * as well as class_1810 ones.
		 */
		@org.spongepowered.asm.mixin.Unique
		private static final String modRecardo$nbtStoredTools = "StoredPickaxes";
	@org.spongepowered.asm.mixin.Unique
	private static final String modRecardo$nbtStoredFood = "StoredFood";
	@org.spongepowered.asm.mixin.Unique
	private static final String modRecardo$nbtStoredWaterBuckets = "StoredWaterBuckets";
	@org.spongepowered.asm.mixin.Unique
	private static final String modRecardo$nbtStoredLavaBuckets = "StoredLavaBuckets";
		@org.spongepowered.asm.mixin.Unique
		private static final String modRecardo$nbtStoredEnderPearls = "StoredEnderPearls";
		@org.spongepowered.asm.mixin.Unique
		private static final String modRecardo$nbtStoredArrows = "StoredArrows";

	/**
	 * Builds a fresh compound each save and puts it under the root key, replacing any earlier one.
	 */
	@Inject(method = "writeCustomDataToNbt", at = @At("TAIL"))
	private void modRecardo$writeStoredItemsToNbt(class_2487 nbt, CallbackInfo ci) {
		class_2487 data = new class_2487();

		class_2499 tools = new class_2499();
		for (class_1799 stack : this.modRecardo$storedTools) {
			// Empty stacks are skipped, so the saved list only holds real items.
			if (!stack.method_7960()) {
				tools.add(stack.method_7953(new class_2487()));
			}
		}
		data.method_10566(modRecardo$nbtStoredTools, tools);

			class_2499 food = new class_2499();
				for (class_1799 stack : this.modRecardo$storedFood) {
				if (!stack.method_7960()) {
					food.add(stack.method_7953(new class_2487()));
				}
			}
			data.method_10566(modRecardo$nbtStoredFood, food);
				// Counters are saved clamped at 0 from below; the read hook applies the upper
				// caps.
				data.method_10569(modRecardo$nbtStoredWaterBuckets, Math.max(0, this.modRecardo$storedWaterBuckets));
				data.method_10569(modRecardo$nbtStoredLavaBuckets, Math.max(0, this.modRecardo$storedLavaBuckets));
				data.method_10569(modRecardo$nbtStoredEnderPearls, Math.max(0, this.modRecardo$storedEnderPearls));
				data.method_10569(modRecardo$nbtStoredArrows, Math.max(0, this.modRecardo$storedArrows));
			nbt.method_10566(modRecardo$nbtRoot, data);
		}

		/**
		 * Rebuilds the stores from the compound written by writeStoredItemsToNbt.
		 */
		@Inject(method = "readCustomDataFromNbt", at = @At("TAIL"))
		private void modRecardo$readStoredItemsFromNbt(class_2487 nbt, CallbackInfo ci) {
					// Without the root entry the hook returns before clearing anything, so every
					// store keeps its current value.
					if (!nbt.method_10573(modRecardo$nbtRoot, 10)) {
						return;
					}

		class_2487 data = nbt.method_10562(modRecardo$nbtRoot);
		// The lists are rebuilt through storeTool and storeFoodOne, so loaded data also gets
		// single-item entries and the 24 and 128 caps. The counters below are clamped to 0..their
		// cap.
		this.modRecardo$storedTools.clear();
			if (data.method_10573(modRecardo$nbtStoredTools, 9)) {
			class_2499 tools = data.method_10554(modRecardo$nbtStoredTools, 10);
				for (int i = 0; i < tools.size(); i++) {
					class_1799 stack = class_1799.method_7915(tools.method_10602(i));
								if (!stack.method_7960()) {
									this.modRecardo$storeTool(stack.method_7972());
								}
				}
			}

			this.modRecardo$storedFood.clear();
				if (data.method_10573(modRecardo$nbtStoredFood, 9)) {
				class_2499 food = data.method_10554(modRecardo$nbtStoredFood, 10);
					for (int i = 0; i < food.size(); i++) {
						class_1799 stack = class_1799.method_7915(food.method_10602(i));
									if (!stack.method_7960()) {
										this.modRecardo$storeFoodOne(stack.method_7972());
									}
					}
				}

					this.modRecardo$storedWaterBuckets = Math.min(modRecardo$maxStoredBuckets, Math.max(0, data.method_10550(modRecardo$nbtStoredWaterBuckets)));
					this.modRecardo$storedLavaBuckets = Math.min(modRecardo$maxStoredBuckets, Math.max(0, data.method_10550(modRecardo$nbtStoredLavaBuckets)));
					this.modRecardo$storedEnderPearls = Math.min(modRecardo$maxStoredEnderPearls, Math.max(0, data.method_10550(modRecardo$nbtStoredEnderPearls)));
					this.modRecardo$storedArrows = Math.min(modRecardo$maxStoredArrows, Math.max(0, data.method_10550(modRecardo$nbtStoredArrows)));
				}

					/**
					 * One combat think. Extinguishing and lava avoidance come first and end the
					 * think when they act. With a live target the golem is equipped and the
					 * tactics run in priority order; without one, the idle upkeep runs.
					 */
					@org.spongepowered.asm.mixin.Unique
					private void modRecardo$runCombatAI(class_1439 golem) {
						// Both checks run even with no target; a true result skips targeting and
						// all other actions for this think.
						if (this.modRecardo$tryEmergencyExtinguish(golem)) {
								return;
							}

							if (this.modRecardo$avoidNearbyLava(golem)) {
								return;
							}

							// Target choice: method_5968 if alive, else method_6065, else the
							// nearest creeper, which is then set through method_5980 so later
							// thinks pick it up first.
							class_1309 target = golem.method_5968();
						if (target == null || !target.method_5805()) {
							target = golem.method_6065();
						}
						if (target == null || !target.method_5805()) {
							target = this.modRecardo$findNearestCreeperTarget(golem);
							if (target != null) {
								golem.method_5980(target);
							}
						}

				if (target != null && target.method_5805()) {
					this.modRecardo$idleCycles = 0;
					this.modRecardo$tryEquipSwordForMelee(golem, target);
					// Both tactics run before the pearl and ranged checks, so their sprint and
					// navigation changes stay in place even when a pearl or arrow ends the think.
					boolean creeperKeepDistanceActive = this.modRecardo$handleCreeperTactics(golem, target);
					boolean antiSkeletonDefenseActive = this.modRecardo$handleSkeletonDefense(golem, target);
					if (this.modRecardo$tryUseEnderPearl(golem, target)) {
						return;
					}
					if (this.modRecardo$tryRangedAttack(golem, target)) {
						return;
					}
						// During creeper tactics the golem may place lava and eat, then ends the
						// think while still inside 6 blocks; beyond that it falls through to the
						// general melee steps below.
						if (creeperKeepDistanceActive) {
						this.modRecardo$tryLavaAttack(golem, target);
							this.modRecardo$tryEatFoodForRegen(golem);
						if (golem.method_5858(target) < modRecardo$creeperRetreatRangeSq) {
							return;
						}
					}
					// While a skeleton is aiming, the think ends unless the skeleton is within 3
					// blocks (9 squared).
					if (antiSkeletonDefenseActive) {
						if (golem.method_5858(target) > 9.0D) {
							return;
						}
					}
						// Movement, water drop, pickaxe equip and eating run every think with a
						// target; only the last three steps below stop at the first one that acts.
						this.modRecardo$doMovementCombat(golem, target);
						this.modRecardo$tryWaterDrop(golem);
						this.modRecardo$tryEquipPickaxeWhenBlocked(golem, target);
						this.modRecardo$tryEatFoodForRegen(golem);

					// A lava placement here usually follows none in the creeper branch, since a
					// successful placement there sets a 60-tick cooldown.
					if (this.modRecardo$tryLavaAttack(golem, target)) {
						return;
					}

					if (this.modRecardo$tryPlaceCombatBlocks(golem, target)) {
						return;
					}

					this.modRecardo$tryBreakObstacle(golem, target);
					return;
				}

					// No live target: count the idle think and do upkeep, then turn off both
					// method_5728 and method_5660 that combat may have left on.
					this.modRecardo$idleCycles++;
					this.modRecardo$tryVillagerFeedBread(golem);
					this.modRecardo$cleanupCombatBlocks(golem);
					this.modRecardo$tryReclaimPlacedFluids(golem);
				this.modRecardo$tryEatFoodForRegen(golem);
				golem.method_5728(false);
				golem.method_5660(false);
			}

			/**
			 * Places a water source under or beside the golem while it falls, then resets
			 * field_6017. Returns true only when the water was placed.
			 */
			@org.spongepowered.asm.mixin.Unique
				private boolean modRecardo$tryWaterDrop(class_1439 golem) {
					if (this.modRecardo$waterDropCooldownTicksLeft > 0) {
						return false;
					}
					// Needs the golem off the ground (method_24828 false), not in water
					// (method_5799 false) and with field_6017 of at least 3.5.
					if (golem.method_24828() || golem.method_5799() || golem.field_6017 < 3.5F) {
						return false;
					}
					// field_1351 of method_18798 must be -0.25 or lower, otherwise no water is
					// used.
					if (golem.method_18798().field_1351 > -0.25D) {
						return false;
					}

					class_2338 placePos = this.modRecardo$findWaterPlacementPos(golem);
					if (placePos == null) {
						return false;
					}

					// The bucket can come from any source takeOneMatchingItem searches, including
					// item entities and chests.
					class_1799 bucket = this.modRecardo$takeOneMatchingItem(golem, stack -> stack.method_31574(class_1802.field_8705));
					if (bucket.method_7960()) {
						return false;
					}

					boolean placed = golem.method_37908().method_8652(placePos, class_2246.field_10382.method_9564(), 3);
					if (!placed) {
						// A failed placement puts one bucket back on the stored counter, wherever
						// it came from, capped at 64.
						this.modRecardo$storedWaterBuckets = Math.min(modRecardo$maxStoredBuckets, this.modRecardo$storedWaterBuckets + 1);
						return false;
					}

					this.modRecardo$trackFluidSource(this.modRecardo$placedWaterSources, placePos);

					// Zeroes field_6017 right after placing, so the same fall does not trigger a
					// second bucket.
					golem.field_6017 = 0.0F;
					this.modRecardo$waterDropCooldownTicksLeft = modRecardo$waterDropCooldownTicks;
					return true;
				}

				/**
				 * Places a lava source at or just above the target when the target is within 3.2
				 * blocks, visible through method_6057, and not too close to the golem itself.
				 */
				@org.spongepowered.asm.mixin.Unique
				private boolean modRecardo$tryLavaAttack(class_1439 golem, class_1309 target) {
					if (this.modRecardo$lavaCooldownTicksLeft > 0) {
						return false;
					}
					if (golem.method_5858(target) > modRecardo$lavaAttackRangeSq) {
						return false;
					}
					if (!golem.method_6057(target)) {
						return false;
					}

					class_2338 targetPos = target.method_24515();
					// Uses the target's own block if it is air, otherwise the block above; if
					// neither is air the attack is skipped.
					class_2338 placePos = golem.method_37908().method_8320(targetPos).method_26215() ? targetPos : targetPos.method_10084();
					if (!golem.method_37908().method_8320(placePos).method_26215()) {
						return false;
					}
					// Example: target block center 1.2 blocks away gives 1.44, under 2.25, so no
					// lava is placed.
					if (golem.method_5707(class_243.method_24953(placePos)) < modRecardo$lavaSelfSafetyRangeSq) {
						return false;
					}

					// The bucket is consumed only after all position checks pass.
					if (!this.modRecardo$consumeMatchingItem(golem, stack -> stack.method_31574(class_1802.field_8187))) {
						return false;
					}

					// The method_8652 result is not checked; the position is tracked for
					// reclaiming either way.
					golem.method_37908().method_8652(placePos, class_2246.field_10164.method_9564(), 3);
					this.modRecardo$trackFluidSource(this.modRecardo$placedLavaSources, placePos);
					golem.method_23667(class_1268.field_5808, true);
					this.modRecardo$lavaCooldownTicksLeft = modRecardo$lavaCooldownTicks;
					return true;
				}

				/**
				 * Places up to two blocks in front of the golem, toward the target, when
				 * method_6032 is at most 60% of method_6063 or the target is within 3 blocks.
				 */
				@org.spongepowered.asm.mixin.Unique
				private boolean modRecardo$tryPlaceCombatBlocks(class_1439 golem, class_1309 target) {
					if (this.modRecardo$placeBlockCooldownTicksLeft > 0) {
						return false;
					}
					// Skipped only when both hold: method_6032 above 60% of method_6063 and the
					// target farther than 3 blocks.
					if (golem.method_6032() > golem.method_6063() * 0.6F && golem.method_5858(target) > 9.0D) {
						return false;
					}

					// Each axis steps by -1, 0 or 1 from the rounded offset. Example: dx 2.4 and
					// dz -0.4 round to 2 and 0, giving step (1, 0); both offsets under 0.5 give
					// (0, 0) and nothing is placed.
					int stepX = Integer.signum((int) Math.round(target.method_23317() - golem.method_23317()));
					int stepZ = Integer.signum((int) Math.round(target.method_23321() - golem.method_23321()));
					if (stepX == 0 && stepZ == 0) {
						return false;
					}

					class_2338 base = golem.method_24515().method_10069(stepX, 0, stepZ);
					boolean placed = this.modRecardo$placeOneBlockFromItems(golem, base);
					// The or-assign still runs the second placement when the first failed, so the
					// upper block can be placed alone.
					placed |= this.modRecardo$placeOneBlockFromItems(golem, base.method_10084());

					if (placed) {
						this.modRecardo$placeBlockCooldownTicksLeft = modRecardo$placeBlockCooldownTicks;
						golem.method_23667(class_1268.field_5808, true);
					}

					return placed;
				}

				/**
				 * Places the default state of one class_1747 item's method_7711 block at pos, only
				 * when pos is air.
				 */
				@org.spongepowered.asm.mixin.Unique
				private boolean modRecardo$placeOneBlockFromItems(class_1439 golem, class_2338 pos) {
					if (!golem.method_37908().method_8320(pos).method_26215()) {
						return false;
					}

					// The item is taken before the placement is tried and is not returned if
					// method_8652 fails.
					class_1799 blockStack = this.modRecardo$takeOneMatchingItem(golem, stack -> stack.method_7909() instanceof class_1747);
					if (blockStack.method_7960()) {
						return false;
					}

					class_1747 blockItem = (class_1747) blockStack.method_7909();
					boolean placed = golem.method_37908().method_8652(pos, blockItem.method_7711().method_9564(), 3);
					if (placed) {
						this.modRecardo$trackCombatBlock(pos);
					}
					return placed;
				}

				/**
				 * Runs only when method_6057 is false and the target is within 10 blocks (100 =
				 * 10²). A class_1810 must be available from some source but is not consumed. The
				 * first block hit by the eye-to-eye ray is broken with drops (true), unless its
				 * hardness is negative (unbreakable, such as bedrock).
				 */
				@org.spongepowered.asm.mixin.Unique
				private boolean modRecardo$tryBreakObstacle(class_1439 golem, class_1309 target) {
					if (this.modRecardo$breakBlockCooldownTicksLeft > 0) {
						return false;
					}
					if (golem.method_6057(target) || golem.method_5858(target) > 100.0D) {
						return false;
					}
					// Only checks that one exists; no pickaxe is taken or equipped here.
					// tryEquipPickaxeWhenBlocked runs earlier in the same think.
					if (!this.modRecardo$hasMatchingItem(golem, stack -> stack.method_7909() instanceof class_1810)) {
						return false;
					}

					class_3965 hit = golem.method_37908().method_17742(new class_3959(
							golem.method_33571(),
							target.method_33571(),
							class_3959.class_3960.field_17558,
							class_3959.class_242.field_1348,
							golem
					));
					if (hit.method_17783() != class_239.class_240.field_1332) {
						return false;
					}
					class_2338 hitPos = hit.method_17777();
					// Air hits and blocks whose method_26214 is negative are rejected before
					// breaking.
					if (golem.method_37908().method_8320(hitPos).method_26215()
							|| golem.method_37908().method_8320(hitPos).method_26214(golem.method_37908(), hitPos) < 0.0F) {
						return false;
					}

					// The true flag gives drops, unlike cleanupCombatBlocks which passes false;
					// 512 is passed as the last argument in both places.
					boolean broken = golem.method_37908().method_30093(hitPos, true, golem, 512);
					if (broken) {
						golem.method_23667(class_1268.field_5808, true);
						this.modRecardo$breakBlockCooldownTicksLeft = modRecardo$breakBlockCooldownTicks;
					}
					return broken;
				}

					/**
					 * Pushes the golem away from the nearest lava within the scan and returns
					 * true, which ends the think; returns false when there is no lava to flee.
					 */
					@org.spongepowered.asm.mixin.Unique
					private boolean modRecardo$avoidNearbyLava(class_1439 golem) {
						class_1309 target = golem.method_5968();
						if (target == null || !target.method_5805()) {
							target = golem.method_6065();
						}
						// Uses the same target fallback as runCombatAI but without the creeper
						// search, since no target is set here.
						boolean inCombat = target != null && target.method_5805();

						class_2338 center = golem.method_24515();
						class_2338 closestLava = null;
						double closestDistSq = Double.MAX_VALUE;

				// Checks every position from -2 to 2 in x and z and -1 to 1 in y around the
				// golem's block, 75 in all.
				int r = (int) Math.ceil(modRecardo$lavaAvoidScanRadius);
				for (int x = -r; x <= r; x++) {
					for (int y = -1; y <= 1; y++) {
						for (int z = -r; z <= r; z++) {
							class_2338 pos = center.method_10069(x, y, z);
							if (!golem.method_37908().method_8320(pos).method_26227().method_15767(class_3486.field_15518)) {
								continue;
							}
								// Outside combat, lava the golem placed itself is left for reclaiming.
								if (!inCombat && this.modRecardo$placedLavaSources.contains(pos)) {
									continue;
								}

								// Distance from the golem to the block center; the closest lava
								// position wins, ties keep the first found.
								double distSq = golem.method_5707(class_243.method_24953(pos));
								if (distSq < closestDistSq) {
									closestDistSq = distSq;
									closestLava = pos.method_10062();
							}
						}
					}
				}

				if (closestLava == null) {
					return false;
				}

				class_243 lavaCenter = class_243.method_24953(closestLava);
				class_243 away = new class_243(
						golem.method_23317() - lavaCenter.field_1352,
						0.0D,
						golem.method_23321() - lavaCenter.field_1350
				);
				// If the golem is within 0.01 blocks horizontally of the lava center, the
				// normalised vector would be undefined, so it flees along +x instead.
				if (away.method_1027() < 1.0E-4D) {
					away = new class_243(1.0D, 0.0D, 0.0D);
				} else {
					away = away.method_1029();
				}

				// Adds 0.18 of the horizontal unit vector to the current velocity, then sets a
				// navigation point 3 blocks away in the same direction at speed 1.35.
				double push = 0.18D;
				golem.method_5728(true);
				golem.method_18799(golem.method_18798().method_1031(away.field_1352 * push, 0.0D, away.field_1350 * push));
				golem.method_5942().method_6337(golem.method_23317() + away.field_1352 * 3.0D, golem.method_23318(), golem.method_23321() + away.field_1350 * 3.0D, 1.35D);
				// Jumps only when field_5976 and method_24828 are both true.
				if (golem.field_5976 && golem.method_24828()) {
					golem.method_5993().method_6233();
				}
				return true;
			}

					/**
					 * While method_6032 is below method_6063, walks to the nearest live class_1646
					 * and, once within 3 blocks, heals 4 and plays two sounds; no food item is
					 * used.
					 */
					@org.spongepowered.asm.mixin.Unique
					private void modRecardo$tryVillagerFeedBread(class_1439 golem) {
						if (this.modRecardo$villagerFeedCooldownTicksLeft > 0) {
							return;
						}

				// The 0.01 margin makes a golem at full value skip this step.
				if (golem.method_6032() >= golem.method_6063() - 0.01F) {
					return;
				}

				// The search box is the golem's bounds grown by 14 in x and z and 6 in y.
				class_238 search = golem.method_5829().method_1009(14.0D, 6.0D, 14.0D);
				java.util.List<class_1646> villagers = golem.method_37908().method_8390(class_1646.class, search, class_1309::method_5805);
				if (villagers.isEmpty()) {
					return;
				}

				class_1646 nearest = null;
				double best = Double.MAX_VALUE;
				for (class_1646 villager : villagers) {
					double d = golem.method_5858(villager);
					if (d < best) {
						best = d;
						nearest = villager;
					}
				}
						if (nearest == null) {
							return;
						}

							// Beyond 3 blocks (9 squared) it only sets navigation toward the
							// villager and tries again on a later think; the cooldown starts only
							// on a heal.
							if (best > 9.0D) {
								golem.method_5942().method_6335(nearest, 1.0D);
								return;
							}

							golem.method_6025(4.0F);
							golem.method_5783(class_3417.field_20614, 0.8F, 1.0F);
							nearest.method_5783(class_3417.field_14815, 0.7F, 1.0F);
							this.modRecardo$villagerFeedCooldownTicksLeft = modRecardo$villagerFeedCooldownTicks;
						}

					/**
					 * When method_5809 is true, places a water source at the first air position
					 * around the golem, using one water bucket from any source.
					 */
					@org.spongepowered.asm.mixin.Unique
					private boolean modRecardo$tryEmergencyExtinguish(class_1439 golem) {
						if (!golem.method_5809()) {
							return false;
						}

					// Unlike tryWaterDrop it ignores waterDropCooldownTicksLeft, but it sets it,
					// so a water drop in the following 15 ticks is blocked.
					class_2338 placePos = this.modRecardo$findWaterPlacementPos(golem);
					if (placePos == null) {
						return false;
					}

					class_1799 bucket = this.modRecardo$takeOneMatchingItem(golem, stack -> stack.method_31574(class_1802.field_8705));
					if (bucket.method_7960()) {
						return false;
					}

					boolean placed = golem.method_37908().method_8652(placePos, class_2246.field_10382.method_9564(), 3);
					// As in tryWaterDrop, a failed placement returns the bucket to the stored
					// counter.
					if (!placed) {
						this.modRecardo$storedWaterBuckets = Math.min(modRecardo$maxStoredBuckets, this.modRecardo$storedWaterBuckets + 1);
						return false;
					}

					this.modRecardo$trackFluidSource(this.modRecardo$placedWaterSources, placePos);
					golem.field_6017 = 0.0F;
					this.modRecardo$waterDropCooldownTicksLeft = modRecardo$waterDropCooldownTicks;
					return true;
				}

					/**
					 * Returns the first air position from a fixed list of 10, or null when all are
					 * solid.
					 */
					@org.spongepowered.asm.mixin.Unique
					private class_2338 modRecardo$findWaterPlacementPos(class_1439 golem) {
					class_2338 base = golem.method_24515();
					// Order: the golem's own block, the one below, the four method_10095,
					// method_10072, method_10078 and method_10067 neighbours, then those four
					// neighbours one block lower.
					class_2338[] candidates = new class_2338[] {
						base,
						base.method_10074(),
						base.method_10095(),
						base.method_10072(),
						base.method_10078(),
						base.method_10067(),
						base.method_10095().method_10074(),
						base.method_10072().method_10074(),
						base.method_10078().method_10074(),
						base.method_10067().method_10074()
					};
					for (class_2338 pos : candidates) {
						if (golem.method_37908().method_8320(pos).method_26215()) {
							return pos;
						}
					}
					return null;
				}

					/**
					 * Water and lava are handled in separate calls, so up to two of each are
					 * reclaimed per idle think.
					 */
					@org.spongepowered.asm.mixin.Unique
					private void modRecardo$tryReclaimPlacedFluids(class_1439 golem) {
						this.modRecardo$reclaimFluidSet(golem, this.modRecardo$placedWaterSources, true);
						this.modRecardo$reclaimFluidSet(golem, this.modRecardo$placedLavaSources, false);
					}

					/**
					 * Removes up to two placed sources in range and adds a bucket per removed
					 * source to the matching counter. Entries whose fluid is gone are dropped
					 * without counting; failed removals stay tracked.
					 */
					@org.spongepowered.asm.mixin.Unique
					private void modRecardo$reclaimFluidSet(class_1439 golem, java.util.Set<class_2338> sources, boolean water) {
					if (sources.isEmpty()) {
						return;
					}

					java.util.Iterator<class_2338> iterator = sources.iterator();
					int reclaimed = 0;
					// The limit counts reclaimed sources only; dropped and far entries do not
					// count, so one call may walk the whole set.
					while (iterator.hasNext() && reclaimed < 2) {
						class_2338 pos = iterator.next();
						// Too far away: walk towards the source instead of picking it up.
						if (golem.method_5707(class_243.method_24953(pos)) > 49.0D) {
							// Each far entry sets a new navigation target, so in one call the last
							// far entry visited decides where the golem walks.
							golem.method_5942().method_6337(pos.method_10263() + 0.5D, pos.method_10264(), pos.method_10260() + 0.5D, 1.2D);
							continue;
						}

						// The fluid at pos must still be the placed kind; if something replaced
						// it, the position is forgotten.
						if (water) {
							if (!golem.method_37908().method_8320(pos).method_26227().method_15767(class_3486.field_15517)) {
								iterator.remove();
								continue;
							}
							// Setting the block to field_10124 removes the source; only a
							// successful set counts as reclaimed.
							if (golem.method_37908().method_8652(pos, class_2246.field_10124.method_9564(), 3)) {
								this.modRecardo$storedWaterBuckets = Math.min(modRecardo$maxStoredBuckets, this.modRecardo$storedWaterBuckets + 1);
								reclaimed++;
								iterator.remove();
							}
						} else {
							if (!golem.method_37908().method_8320(pos).method_26227().method_15767(class_3486.field_15518)) {
								iterator.remove();
								continue;
							}
							if (golem.method_37908().method_8652(pos, class_2246.field_10124.method_9564(), 3)) {
								this.modRecardo$storedLavaBuckets = Math.min(modRecardo$maxStoredBuckets, this.modRecardo$storedLavaBuckets + 1);
								reclaimed++;
								iterator.remove();
							}
						}
					}
				}

			/**
			 * Sprints only between 2 and 14 blocks from the target (4 and 196 squared) and jumps
			 * when field_5976 and method_24828 are both true.
			 */
			@org.spongepowered.asm.mixin.Unique
			private void modRecardo$doMovementCombat(class_1439 golem, class_1309 target) {
				double distanceSq = golem.method_5858(target);
				boolean sprint = distanceSq > 4.0D && distanceSq < 196.0D;
		golem.method_5728(sprint);

		if (golem.field_5976 && golem.method_24828()) {
			golem.method_5993().method_6233();
		}
	}

					/**
					 * Equips a class_1829 from any source when the target is within 4 blocks, is
					 * not a class_1548 and method_6047 does not already hold one.
					 */
					@org.spongepowered.asm.mixin.Unique
					private void modRecardo$tryEquipSwordForMelee(class_1439 golem, class_1309 target) {
						if (target instanceof class_1548) {
							return;
						}
						if (golem.method_5858(target) > 16.0D) {
							return;
						}
						if (golem.method_6047().method_7909() instanceof class_1829) {
							return;
						}

					class_1799 sword = this.modRecardo$takeOneMatchingItem(golem, stack -> stack.method_7909() instanceof class_1829);
					if (sword.method_7960()) {
						return;
					}

					this.modRecardo$storeOrDropOldMainHand(golem);
					// A one-item copy goes into the slot; storeOrDropOldMainHand has already
					// stored or dropped the old item.
					golem.method_5673(class_1304.field_6173, sword.method_46651(1));
				}

					/**
					 * Returns true while the golem retreats from or walks toward a class_1548
					 * target; between 6 and 11 blocks it stops sprinting and returns false.
					 */
					@org.spongepowered.asm.mixin.Unique
						private boolean modRecardo$handleCreeperTactics(class_1439 golem, class_1309 target) {
						if (!(target instanceof class_1548 creeper)) {
							return false;
						}

							double distanceSq = golem.method_5858(creeper);
							// Within 3 blocks and in sight the golem hits the creeper with
							// method_6121, then the retreat below also runs, since 9 is under 36.
							if (distanceSq <= 9.0D) {
								if (golem.method_6057(creeper)) {
									golem.method_6121(creeper);
								}
							}
						// Retreat: sprint, add 0.22 of the unit vector away from the creeper to
						// the velocity and navigate 5 blocks further that way at speed 1.2.
						if (distanceSq < modRecardo$creeperRetreatRangeSq) {
							class_243 away = golem.method_19538().method_1020(creeper.method_19538());
							if (away.method_1027() < 1.0E-4D) {
								away = new class_243(1.0D, 0.0D, 0.0D);
							} else {
								away = away.method_1029();
							}

							golem.method_5728(true);
							golem.method_5660(false);
							golem.method_18799(golem.method_18798().method_1031(away.field_1352 * 0.22D, 0.0D, away.field_1350 * 0.22D));
							golem.method_5942().method_6337(golem.method_23317() + away.field_1352 * 5.0D, golem.method_23318(), golem.method_23321() + away.field_1350 * 5.0D, 1.2D);
							return true;
						}
						// Beyond 11 blocks it walks toward the creeper at speed 0.95; runCombatAI
						// then continues to the general melee steps because the distance is over 6
						// blocks.
						if (distanceSq > modRecardo$creeperApproachRangeSq) {
							golem.method_5660(false);
							golem.method_5942().method_6335(creeper, 0.95D);
							return true;
						}

						golem.method_5728(false);
						return false;
					}

			/**
			 * Returns the nearest live class_1548 for which method_5655 is false, within the
			 * golem's bounds grown by 16, 6 and 16, or null.
			 */
			@org.spongepowered.asm.mixin.Unique
			private class_1309 modRecardo$findNearestCreeperTarget(class_1439 golem) {
				class_238 search = golem.method_5829().method_1009(16.0D, 6.0D, 16.0D);
				java.util.List<class_1548> creepers = golem.method_37908().method_8390(class_1548.class, search, candidate -> candidate.method_5805() && !candidate.method_5655());
				if (creepers.isEmpty()) {
					return null;
				}

				class_1548 nearest = null;
				double best = Double.MAX_VALUE;
				for (class_1548 creeper : creepers) {
					double d = golem.method_5858(creeper);
					if (d < best) {
						best = d;
						nearest = creeper;
					}
				}

				return nearest;
			}

					/**
					 * Returns true and turns on method_5660 while a class_1613 target is aiming,
					 * raising the shield if method_6079 holds a class_1819 and walking toward the
					 * skeleton at speed 0.9.
					 */
					@org.spongepowered.asm.mixin.Unique
					private boolean modRecardo$handleSkeletonDefense(class_1439 golem, class_1309 target) {
						if (!(target instanceof class_1613 skeleton)) {
							golem.method_5660(false);
							return false;
						}

					// The && binds tighter than ||, so method_6115 on the skeleton alone counts as
					// aiming; otherwise it must hold field_8102, be visible and be farther than 4
					// blocks. Example: a visible skeleton at 3 blocks holding field_8102 with
					// method_6115 false does not count.
					boolean skeletonAiming = skeleton.method_6115()
							|| skeleton.method_6047().method_31574(class_1802.field_8102)
								&& golem.method_6057(skeleton)
								&& golem.method_5858(skeleton) > 16.0D;

					if (!skeletonAiming) {
						golem.method_5660(false);
						return false;
					}

					// Math.max keeps a longer block already running from a hit; the 12-tick floor
					// is renewed on each think.
					if (golem.method_6079().method_7909() instanceof class_1819) {
						this.modRecardo$shieldBlockTicksLeft = Math.max(this.modRecardo$shieldBlockTicksLeft, modRecardo$skeletonShieldPulseTicks);
						if (!golem.method_6115()) {
							golem.method_6019(class_1268.field_5810);
						}
					}

					golem.method_5660(true);
					golem.method_5942().method_6335(skeleton, 0.9D);
					return true;
				}

					/**
					 * Fires one arrow at targets between 4 and 30 blocks away when a class_1753 or
					 * class_1764 ends up in method_6047 and the target is in sight, consuming one
					 * field_8107 item.
					 */
					@org.spongepowered.asm.mixin.Unique
						private boolean modRecardo$tryRangedAttack(class_1439 golem, class_1309 target) {
						if (this.modRecardo$rangedAttackCooldownTicksLeft > 0) {
							return false;
						}

						double distanceSq = golem.method_5858(target);
					if (distanceSq < 16.0D || distanceSq > 900.0D) {
						return false;
					}

							// The weapon switch happens even if a later check below fails, so a
							// bow or crossbow can stay equipped without a shot.
							this.modRecardo$tryEquipRangedWeapon(golem, target);
							class_1799 main = golem.method_6047();
							boolean bow = main.method_7909() instanceof class_1753;
							boolean crossbow = main.method_7909() instanceof class_1764;
					if (!bow && !crossbow) {
						return false;
					}

							if (!golem.method_6057(target)) {
								return false;
							}

							// The arrow item is taken before the entity is built; a failed spawn
							// puts it back on the stored arrow counter.
							if (!this.modRecardo$consumeMatchingItem(golem, stack -> stack.method_31574(class_1802.field_8107))) {
								return false;
							}

					class_243 eyePos = golem.method_33571();
					double dx = target.method_23317() - golem.method_23317();
					double dz = target.method_23321() - golem.method_23321();
					// Aims at one third of the target's height, measured from the golem's eye
					// height.
					double dy = target.method_23323(0.3333333333333333D) - eyePos.field_1351;
					double horizontal = Math.sqrt(dx * dx + dz * dz);
					double projectileDamage = crossbow ? 7.0D : 5.0D;

												class_1667 arrow = new class_1667(golem.method_37908(), golem);
												arrow.method_5814(eyePos.field_1352, eyePos.field_1351 - 0.1D, eyePos.field_1350);
												// The upward part gets 0.2 times the horizontal
												// distance added. Example: a target 10 blocks away
												// at aim height gets direction (dx, 2, dz), about
												// 11.3 degrees up; speed is 3.2 for class_1764 and
												// 2.8 for class_1753, with no spread.
												arrow.method_7485(dx, dy + horizontal * 0.2D, dz, crossbow ? 3.2F : 2.8F, 0.0F);
												arrow.method_7438(projectileDamage);
						if (!golem.method_37908().method_8649(arrow)) {
							this.modRecardo$storedArrows = Math.min(modRecardo$maxStoredArrows, this.modRecardo$storedArrows + 1);
							return false;
						}

								golem.method_6019(class_1268.field_5808);
								golem.method_23667(class_1268.field_5808, true);
								// The cooldown depends on the weapon: 24 ticks for class_1764, 18
								// for class_1753.
								golem.method_5783(crossbow ? class_3417.field_15187 : class_3417.field_14600, 1.0F, 1.0F);
								this.modRecardo$rangedUseAnimationTicksLeft = modRecardo$rangedUseAnimationTicks;
								this.modRecardo$rangedAttackCooldownTicksLeft = crossbow ? modRecardo$rangedCrossbowCooldownTicks : modRecardo$rangedBowCooldownTicks;
								return true;
							}

					/**
					 * Moves a class_1753 or class_1764 into method_6047 once the target is at
					 * least 8 blocks away, so between 4 and 8 blocks tryRangedAttack fires only
					 * with one already held.
					 */
					@org.spongepowered.asm.mixin.Unique
					private void modRecardo$tryEquipRangedWeapon(class_1439 golem, class_1309 target) {
						double distanceSq = golem.method_5858(target);
					if (distanceSq < 64.0D) {
						return;
					}

					if (golem.method_6047().method_7909() instanceof class_1753 || golem.method_6047().method_7909() instanceof class_1764) {
						return;
					}

					// The read-only check runs first so that takeOneMatchingItem is only called
					// when a weapon exists somewhere it can reach.
					if (!this.modRecardo$hasMatchingItem(golem, stack -> stack.method_7909() instanceof class_1753 || stack.method_7909() instanceof class_1764)) {
						return;
					}

					class_1799 ranged = this.modRecardo$takeOneMatchingItem(golem, stack -> stack.method_7909() instanceof class_1764 || stack.method_7909() instanceof class_1753);
					if (ranged.method_7960()) {
						return;
					}

					this.modRecardo$storeOrDropOldMainHand(golem);
					golem.method_5673(class_1304.field_6173, ranged.method_46651(1));
				}

					/**
					 * Throws an ender pearl either to flee or to close in, after finding a safe
					 * landing spot; returns true only when the pearl entity spawned.
					 */
					@org.spongepowered.asm.mixin.Unique
						private boolean modRecardo$tryUseEnderPearl(class_1439 golem, class_1309 target) {
						if (this.modRecardo$enderPearlCooldownTicksLeft > 0) {
							return false;
						}
						if (!this.modRecardo$hasMatchingItem(golem, stack -> stack.method_31574(class_1802.field_8634))) {
							return false;
						}

							double distanceSq = golem.method_5858(target);

								// Flee when method_6032 is at most 45% of method_6063 and the
								// target is within 8 blocks, or when method_5809 is true and the
								// target is within 10 blocks.
								boolean shouldRetreat = (golem.method_6032() <= golem.method_6063() * 0.45F && distanceSq < 64.0D)
									|| (golem.method_5809() && distanceSq < 100.0D);
						// Close in when the target is 14 to 32 blocks away and either out of sight
						// or more than 2.5 blocks higher or lower than the golem.
						boolean shouldEngage = distanceSq > 196.0D && distanceSq < 1024.0D && (!golem.method_6057(target) || Math.abs(target.method_23318() - golem.method_23318()) > 2.5D);
					if (!shouldRetreat && !shouldEngage) {
						return false;
					}

						// Unit vector from the target to the golem, or +x when the two stand
						// within 0.01 blocks of each other.
						class_243 fromTarget = golem.method_19538().method_1020(target.method_19538());
						if (fromTarget.method_1027() < 1.0E-4D) {
							fromTarget = new class_243(1.0D, 0.0D, 0.0D);
						} else {
							fromTarget = fromTarget.method_1029();
						}

						class_243 desired;
						if (shouldRetreat) {
							desired = golem.method_19538().method_1019(fromTarget.method_1021(12.0D));
						} else {
							// The engage point lies 2.5 blocks past the target on the far side.
							// Example: golem at (0, 0, 0), target at (20, 0, 0): fromTarget is
							// (-1, 0, 0) and desired is (22.5, 0, 0); fleeing from there would aim
							// 12 blocks behind the golem instead.
							desired = target.method_19538().method_1019(fromTarget.method_1021(-2.5D));
						}

						// Fleeing allows a wider horizontal search (4) than closing in (3); the
						// vertical search is 3 in both cases.
						class_2338 destination = this.modRecardo$findSafeTeleportDestination(golem, desired, shouldRetreat ? 4 : 3, 3);
					if (destination == null) {
						return false;
					}

					if (!this.modRecardo$consumeMatchingItem(golem, stack -> stack.method_31574(class_1802.field_8634))) {
						return false;
					}

					// A failed throw returns the pearl to the stored counter, capped at 64.
					if (!this.modRecardo$throwEnderPearl(golem, destination)) {
						this.modRecardo$storedEnderPearls = Math.min(modRecardo$maxStoredEnderPearls, this.modRecardo$storedEnderPearls + 1);
						return false;
					}

													golem.method_23667(class_1268.field_5808, true);
					golem.method_5783(class_3417.field_14757, 1.0F, 1.0F);
					this.modRecardo$enderPearlCooldownTicksLeft = modRecardo$enderPearlCooldownTicks;
					return true;
				}

					/**
					 * Spawns a class_1684 at the golem's eye, 0.1 lower, aimed at the block center
					 * of destination with speed 1.45 and spread 1.0.
					 */
					@org.spongepowered.asm.mixin.Unique
					private boolean modRecardo$throwEnderPearl(class_1439 golem, class_2338 destination) {
						class_243 from = golem.method_33571();
						class_243 to = class_243.method_24953(destination);
						class_243 dir = to.method_1020(from);
						// A destination within 0.1 blocks of the eye gives no usable direction, so
						// nothing is thrown and the caller refunds the pearl.
						if (dir.method_1027() < 0.01D) {
							return false;
						}

					class_1684 pearl = new class_1684(golem.method_37908(), golem);
					pearl.method_5814(from.field_1352, from.field_1351 - 0.1D, from.field_1350);
					pearl.method_7485(dir.field_1352, dir.field_1351, dir.field_1350, 1.45F, 1.0F);
					return golem.method_37908().method_8649(pearl);
				}

					/**
					 * Tries the block at desired first, then up to 20 random offsets from
					 * method_39332 within the given radii, and returns null if none pass
					 * isSafeTeleportDestination.
					 */
					@org.spongepowered.asm.mixin.Unique
					private class_2338 modRecardo$findSafeTeleportDestination(class_1439 golem, class_243 desired, int horizontalRadius, int verticalRadius) {
						class_2338 center = class_2338.method_49638(desired);
						if (this.modRecardo$isSafeTeleportDestination(golem, center)) {
							return center;
						}

							// Offsets are random and may repeat, so fewer than 20 distinct
							// positions may be tested.
							for (int i = 0; i < 20; i++) {
								int dx = golem.method_6051().method_39332(-horizontalRadius, horizontalRadius);
								int dy = golem.method_6051().method_39332(-verticalRadius, verticalRadius);
								int dz = golem.method_6051().method_39332(-horizontalRadius, horizontalRadius);
								class_2338 candidate = center.method_10069(dx, dy, dz);
								if (this.modRecardo$isSafeTeleportDestination(golem, candidate)) {
									return candidate;
								}
						}

						return null;
					}

					/**
					 * A landing spot needs the position inside method_8621, three air blocks from
					 * feet to two above, a ground block that passes method_26206 on field_11036,
					 * and no lava fluid at feet or body.
					 */
					@org.spongepowered.asm.mixin.Unique
					private boolean modRecardo$isSafeTeleportDestination(class_1439 golem, class_2338 feetPos) {
						if (!golem.method_37908().method_8621().method_11952(feetPos)) {
							return false;
						}

									class_2338 bodyPos = feetPos.method_10084();
									class_2338 headPos = feetPos.method_10086(2);
									class_2338 groundPos = feetPos.method_10074();

							if (!golem.method_37908().method_8320(feetPos).method_26215()) {
								return false;
							}
							if (!golem.method_37908().method_8320(bodyPos).method_26215()) {
								return false;
							}
							if (!golem.method_37908().method_8320(headPos).method_26215()) {
								return false;
							}
							// The block below must pass method_26206 on its field_11036 face, so
							// open air or a thin block under the feet is rejected.
							if (!golem.method_37908().method_8320(groundPos).method_26206(golem.method_37908(), groundPos, class_2350.field_11036)) {
								return false;
							}

							if (golem.method_37908().method_8320(feetPos).method_26227().method_15767(class_3486.field_15518)) {
								return false;
							}
							if (golem.method_37908().method_8320(bodyPos).method_26227().method_15767(class_3486.field_15518)) {
								return false;
							}

							return true;
						}

			/**
			 * Breaks, without drops, up to three blocks the golem placed in combat, once it has
			 * been idle for 40 thinks.
			 */
			@org.spongepowered.asm.mixin.Unique
			private void modRecardo$cleanupCombatBlocks(class_1439 golem) {
				if (this.modRecardo$idleCycles < 40 || this.modRecardo$placedCombatBlocks.isEmpty()) {
					return;
				}

				java.util.Iterator<class_2338> iterator = this.modRecardo$placedCombatBlocks.iterator();
				int removed = 0;
				while (iterator.hasNext() && removed < modRecardo$cleanupBlocksPerCycle) {
					class_2338 pos = iterator.next();
					// Only non-air positions are broken and counted; air positions are just
					// removed from the set.
					if (!golem.method_37908().method_8320(pos).method_26215()) {
						golem.method_37908().method_30093(pos, false, golem, 512);
						removed++;
					}
					// Every visited entry is removed whether or not a block was broken there.
					iterator.remove();
				}
						}

			/**
			 * Eats one food item while method_6032 is below method_6063 and the 40-tick cooldown
			 * is over, healing and playing the eating animation and sound.
			 */
			@org.spongepowered.asm.mixin.Unique
			private void modRecardo$tryEatFoodForRegen(class_1439 golem) {
				if (this.modRecardo$foodHealCooldownTicksLeft > 0) {
					return;
				}
				if (golem.method_6032() >= golem.method_6063() - 0.01F) {
					return;
				}

				// The predicate is class_1799::method_19267, so any source searched by
				// takeOneMatchingItem can supply the food.
				class_1799 food = this.modRecardo$takeOneMatchingItem(golem, class_1799::method_19267);
				if (food.method_7960()) {
					return;
				}

				// Heal is 3 unless method_19264 is set, then 0.75 times method_19230 with a floor
				// of 2. Example: a value of 6 heals 4.5; a value of 1 gives 0.75, raised to 2.
				float healAmount = 3.0F;
				if (food.method_7909().method_19263() && food.method_7909().method_19264() != null) {
					healAmount = Math.max(2.0F, food.method_7909().method_19264().method_19230() * 0.75F);
				}

					golem.method_6025(healAmount);
					this.modRecardo$startFoodUseAnimation(golem, food);
					golem.method_5783(class_3417.field_20614, 0.85F, 1.0F);
					this.modRecardo$foodHealCooldownTicksLeft = modRecardo$foodHealCooldownTicks;
				}

					/**
					 * Picks the hand to animate: one already holding a method_19263 item, or an
					 * empty method_6047 filled with a copy of the eaten food. If both hands hold
					 * non-food items, no animation starts.
					 */
					@org.spongepowered.asm.mixin.Unique
					private void modRecardo$startFoodUseAnimation(class_1439 golem, class_1799 consumedFood) {
						class_1268 hand = null;
						if (golem.method_6047().method_7909().method_19263()) {
							hand = class_1268.field_5808;
						} else if (golem.method_6079().method_7909().method_19263()) {
							hand = class_1268.field_5810;
						} else if (golem.method_6047().method_7960()) {
							// Shows the eaten food in the empty main hand until the animation ends.
							golem.method_5673(class_1304.field_6173, consumedFood.method_46651(1));
							this.modRecardo$foodAnimationUsesTemporaryMainhand = true;
							hand = class_1268.field_5808;
						} else {
							this.modRecardo$foodAnimationUsesTemporaryMainhand = false;
						}

						if (hand != null) {
							golem.method_6019(hand);
							golem.method_23667(hand, true);
								// The tick hook counts these 16 ticks down and ends the use.
								this.modRecardo$foodEatAnimationTicksLeft = modRecardo$foodEatAnimationTicks;
							}
						}

					/**
					 * Equips a class_1810 from any source when the target is out of sight and
					 * method_6047 does not already hold one.
					 */
					@org.spongepowered.asm.mixin.Unique
				private void modRecardo$tryEquipPickaxeWhenBlocked(class_1439 golem, class_1309 target) {
					if (golem.method_6057(target)) {
						return;
					}

					if (golem.method_6047().method_7909() instanceof class_1810) {
						return;
					}

					class_1799 pickaxe = this.modRecardo$takeOneMatchingItem(golem, stack -> stack.method_7909() instanceof class_1810);
					if (pickaxe.method_7960()) {
						return;
					}

					this.modRecardo$storeOrDropOldMainHand(golem);
					golem.method_5673(class_1304.field_6173, pickaxe.method_46651(1));
				}

				/**
				 * Clears method_6047 of its current item before a caller puts a new one in.
				 * Weapons and tools go to the tool list, anything else is dropped as an item
				 * entity.
				 */
				@org.spongepowered.asm.mixin.Unique
					private void modRecardo$storeOrDropOldMainHand(class_1439 golem) {
						class_1799 oldMainHand = golem.method_6047();
						if (oldMainHand.method_7960()) {
							return;
						}
						// The food copy that startFoodUseAnimation put into the empty hand was
						// already eaten, so it is cleared, not dropped.
						if (this.modRecardo$foodAnimationUsesTemporaryMainhand && oldMainHand.method_7909().method_19263()) {
							this.modRecardo$foodAnimationUsesTemporaryMainhand = false;
							return;
						}

					// Weapons and tools are kept in the tool storage while it has room, anything
					// else is dropped.
					if (oldMainHand.method_7909() instanceof class_1829
					|| oldMainHand.method_7909() instanceof class_1753
					|| oldMainHand.method_7909() instanceof class_1764
					|| oldMainHand.method_7909() instanceof class_1810) {
							// Only a one-item copy is stored; if the list is full (24) the item
							// falls through to the drop below.
							if (this.modRecardo$storeTool(oldMainHand.method_46651(1))) {
								return;
							}
						}

					// Drops a copy of the whole stack; the slot itself is not cleared here, since
					// every caller overwrites it with method_5673 right after.
					golem.method_5775(oldMainHand.method_7972());
				}

				/**
				 * Read-only check over the same sources and order as takeOneMatchingItem; nothing
				 * is moved or shrunk.
				 */
				@org.spongepowered.asm.mixin.Unique
				private boolean modRecardo$hasMatchingItem(class_1439 golem, java.util.function.Predicate<class_1799> predicate) {
					if (this.modRecardo$hasStoredMatchingItem(predicate)) {
						return true;
					}

					if (predicate.test(golem.method_6047()) || predicate.test(golem.method_6079())) {
						return true;
					}

					class_238 searchBox = golem.method_5829().method_1009(modRecardo$dropPickupRange, modRecardo$chestSearchRangeY, modRecardo$dropPickupRange);
					java.util.List<class_1542> items = golem.method_37908().method_8390(class_1542.class, searchBox, entity -> entity.method_5805() && !entity.method_6983().method_7960());
					for (class_1542 itemEntity : items) {
						if (predicate.test(itemEntity.method_6983())) {
							return true;
						}
					}

					// Chests are only searched while the class_1928.field_19388 rule is on.
					if (!golem.method_37908().method_8450().method_8355(class_1928.field_19388)) {
						return false;
					}

					class_2338 center = golem.method_24515();
					class_243 eyePos = golem.method_33571();
					for (class_2338 pos : class_2338.method_25996(center, modRecardo$chestSearchRangeXZ, modRecardo$chestSearchRangeY, modRecardo$chestSearchRangeXZ)) {
						class_2586 blockEntity = golem.method_37908().method_8321(pos);
						if (!(blockEntity instanceof class_2595 chest)) {
							continue;
						}
						if (!this.modRecardo$canSeeChest(golem, eyePos, pos)) {
							continue;
						}

						for (int i = 0; i < chest.method_5439(); i++) {
							if (predicate.test(chest.method_5438(i))) {
								return true;
							}
						}
					}

					return false;
				}

				/**
				 * True when one matching item was taken and discarded; the item itself is not
				 * returned to the caller.
				 */
				@org.spongepowered.asm.mixin.Unique
				private boolean modRecardo$consumeMatchingItem(class_1439 golem, java.util.function.Predicate<class_1799> predicate) {
					return !this.modRecardo$takeOneMatchingItem(golem, predicate).method_7960();
				}

				/**
				 * Removes one matching item from the first source that has one and returns it as a
				 * one-item stack, or the empty stack field_8037. Order: own store, field_6173
				 * slot, field_6171 slot, item entities around the golem, then visible chests.
				 */
				@org.spongepowered.asm.mixin.Unique
				private class_1799 modRecardo$takeOneMatchingItem(class_1439 golem, java.util.function.Predicate<class_1799> predicate) {
					class_1799 stored = this.modRecardo$takeStoredMatchingItem(predicate);
					if (!stored.method_7960()) {
						return stored;
					}

					class_1799 taken = this.modRecardo$takeFromEquipment(golem, class_1304.field_6173, predicate);
					if (!taken.method_7960()) {
						return taken;
					}

					taken = this.modRecardo$takeFromEquipment(golem, class_1304.field_6171, predicate);
					if (!taken.method_7960()) {
						return taken;
					}

					// Item entities use the golem's bounds grown by 6, 2 and 6 and must be alive
					// and not empty.
					class_238 searchBox = golem.method_5829().method_1009(modRecardo$dropPickupRange, modRecardo$chestSearchRangeY, modRecardo$dropPickupRange);
					java.util.List<class_1542> items = golem.method_37908().method_8390(class_1542.class, searchBox, entity -> entity.method_5805() && !entity.method_6983().method_7960());
					for (class_1542 itemEntity : items) {
						class_1799 stack = itemEntity.method_6983();
						if (!predicate.test(stack)) {
							continue;
						}

						// Takes one item: the returned copy has count 1, the entity's stack
						// shrinks by one and the entity is removed with method_31472 once empty,
						// or gets the shrunk stack back through method_6979.
						class_1799 result = stack.method_46651(1);
						stack.method_7934(1);
						if (stack.method_7960()) {
							itemEntity.method_31472();
						} else {
							itemEntity.method_6979(stack);
						}
						return result;
					}

					// With the rule off, item entities are the last source tried.
					if (!golem.method_37908().method_8450().method_8355(class_1928.field_19388)) {
						return class_1799.field_8037;
					}

					class_2338 center = golem.method_24515();
					class_243 eyePos = golem.method_33571();
					for (class_2338 pos : class_2338.method_25996(center, modRecardo$chestSearchRangeXZ, modRecardo$chestSearchRangeY, modRecardo$chestSearchRangeXZ)) {
						class_2586 blockEntity = golem.method_37908().method_8321(pos);
						if (!(blockEntity instanceof class_2595 chest)) {
							continue;
						}
						if (!this.modRecardo$canSeeChest(golem, eyePos, pos)) {
							continue;
						}

						for (int i = 0; i < chest.method_5439(); i++) {
							class_1799 stack = chest.method_5438(i);
							if (predicate.test(stack)) {
								class_1799 result = stack.method_46651(1);
								stack.method_7934(1);
								// method_5431 is called after shrinking the slot so the chest
								// change is recorded.
								chest.method_5431();
								return result;
							}
						}
					}

					return class_1799.field_8037;
				}

				/**
				 * Takes one item from an equipment slot if it matches, clearing the slot when the
				 * stack runs out.
				 */
				@org.spongepowered.asm.mixin.Unique
				private class_1799 modRecardo$takeFromEquipment(class_1439 golem, class_1304 slot, java.util.function.Predicate<class_1799> predicate) {
					class_1799 stack = golem.method_6118(slot);
					if (stack.method_7960() || !predicate.test(stack)) {
						return class_1799.field_8037;
					}

					class_1799 result = stack.method_46651(1);
					stack.method_7934(1);
					if (stack.method_7960()) {
						golem.method_5673(slot, class_1799.field_8037);
					}
					return result;
				}

			/**
			 * For each item entity, tries to add it to the store first; only items that
			 * collectUtilityItem does not take are considered for equipping.
			 */
			@org.spongepowered.asm.mixin.Unique
			private void modRecardo$pickupNearbyDrops(class_1439 golem) {
				class_238 searchBox = golem.method_5829().method_1009(modRecardo$dropPickupRange, modRecardo$chestSearchRangeY, modRecardo$dropPickupRange);
				java.util.List<class_1542> items = golem.method_37908().method_8390(class_1542.class, searchBox, entity -> entity.method_5805() && !entity.method_6983().method_7960());

				for (class_1542 itemEntity : items) {
					class_1799 stack = itemEntity.method_6983();
					// collectUtilityItem has already shrunk the stack, so the entity is removed
					// when empty or updated with the rest.
					if (this.modRecardo$collectUtilityItem(stack)) {
						if (stack.method_7960()) {
							itemEntity.method_31472();
						} else {
							itemEntity.method_6979(stack);
						}
						continue;
					}

					// An equipped item removes one from the entity; the rest stays on the ground.
					if (!this.modRecardo$tryEquip(golem, stack)) {
						continue;
					}

					stack.method_7934(1);
					if (stack.method_7960()) {
						itemEntity.method_31472();
					} else {
						itemEntity.method_6979(stack);
					}
				}
			}

			/**
			 * Loots the first chest slot that collectUtilityItem takes from or that tryEquip
			 * accepts, then returns, so one scan changes at most one chest slot.
			 */
			@org.spongepowered.asm.mixin.Unique
			private void modRecardo$takeEquipmentFromNearbyChest(class_1439 golem) {
				if (!golem.method_37908().method_8450().method_8355(class_1928.field_19388)) {
					return;
				}

					class_2338 center = golem.method_24515();
					class_243 eyePos = golem.method_33571();
					for (class_2338 pos : class_2338.method_25996(center, modRecardo$chestSearchRangeXZ, modRecardo$chestSearchRangeY, modRecardo$chestSearchRangeXZ)) {
						class_2586 blockEntity = golem.method_37908().method_8321(pos);
						if (!(blockEntity instanceof class_2595 chest)) {
							continue;
						}
						if (!this.modRecardo$canSeeChest(golem, eyePos, pos)) {
							continue;
						}

						for (int i = 0; i < chest.method_5439(); i++) {
							class_1799 stack = chest.method_5438(i);
							if (stack.method_7960()) {
								continue;
							}

							// collectUtilityItem shrinks the chest stack itself, so only
							// method_5431 is needed here.
							if (this.modRecardo$collectUtilityItem(stack)) {
								chest.method_5431();
								return;
							}

							if (this.modRecardo$tryEquip(golem, stack)) {
								stack.method_7934(1);
								chest.method_5431();
								return;
							}
						}
					}
				}

				/**
				 * The chest counts as visible only when the first block hit on the line from the
				 * golem's eye to the chest's center is the chest position itself; any block in
				 * between hides it.
				 */
				@org.spongepowered.asm.mixin.Unique
				private boolean modRecardo$canSeeChest(class_1439 golem, class_243 eyePos, class_2338 chestPos) {
					class_243 chestCenter = class_243.method_24953(chestPos);
					class_3965 hit = golem.method_37908().method_17742(new class_3959(
						eyePos,
						chestCenter,
						class_3959.class_3960.field_17558,
						class_3959.class_242.field_1348,
						golem
					));

					return hit.method_17783() == class_239.class_240.field_1332 && hit.method_17777().equals(chestPos);
				}

			/**
			 * Equips a one-item copy of sourceStack if isUpgrade accepts it; the caller removes
			 * that one item from its source.
			 */
			@org.spongepowered.asm.mixin.Unique
			private boolean modRecardo$tryEquip(class_1439 golem, class_1799 sourceStack) {
				class_1304 slot = this.modRecardo$getEquipmentSlot(sourceStack);
				if (slot == null) {
					return false;
				}

				class_1799 current = golem.method_6118(slot);
				if (!this.modRecardo$isUpgrade(sourceStack, current, slot)) {
					return false;
				}

				// The old field_6173 item goes through storeOrDropOldMainHand so tools and weapons
				// are kept; items from other slots are dropped as copies.
				if (!current.method_7960()) {
					if (slot == class_1304.field_6173) {
						this.modRecardo$storeOrDropOldMainHand(golem);
					} else {
						golem.method_5775(current.method_7972());
					}
				}

				golem.method_5673(slot, sourceStack.method_46651(1));
				return true;
			}

			/**
			 * Maps an item to the slot tryEquip fills: class_1829, class_1810, class_1753 and
			 * class_1764 to field_6173, class_1819 to field_6171, class_1738 to its method_7685
			 * slot; anything else returns null and is never equipped.
			 */
			@org.spongepowered.asm.mixin.Unique
				private class_1304 modRecardo$getEquipmentSlot(class_1799 stack) {
						if (stack.method_7909() instanceof class_1829
							|| stack.method_7909() instanceof class_1810
							|| stack.method_7909() instanceof class_1753
							|| stack.method_7909() instanceof class_1764) {
							return class_1304.field_6173;
						}
					if (stack.method_7909() instanceof class_1819) {
						return class_1304.field_6171;
					}

					if (stack.method_7909() instanceof class_1738 armorItem) {
						return armorItem.method_7685();
					}

					return null;
				}

			/**
			 * Decides whether candidate should replace current in slot. An empty slot always takes
			 * the candidate; otherwise each slot kind is compared by its own rank, with ties going
			 * to more durability left.
			 */
			@org.spongepowered.asm.mixin.Unique
				private boolean modRecardo$isUpgrade(class_1799 candidate, class_1799 current, class_1304 slot) {
					if (current.method_7960()) {
						return true;
					}

						if (slot == class_1304.field_6173) {
							float candidateDamage = this.modRecardo$getMainHandToolDamage(candidate);
							if (candidateDamage < 0.0F) {
								return false;
							}
							float currentDamage = this.modRecardo$getMainHandToolDamage(current);
							if (currentDamage < 0.0F) {
								return true;
							}
							if (candidateDamage != currentDamage) {
								return candidateDamage > currentDamage;
							}
							// Example: two class_1829 items with equal method_8020, durability
							// left 210 and 180: the 210 one replaces the other; with equal
							// durability left the current item stays.
							return this.modRecardo$getDurabilityLeft(candidate) > this.modRecardo$getDurabilityLeft(current);
						}

					if (slot == class_1304.field_6171) {
						if (!(candidate.method_7909() instanceof class_1819)) {
							return false;
						}
						if (!(current.method_7909() instanceof class_1819)) {
							return true;
						}
							return this.modRecardo$getDurabilityLeft(candidate) > this.modRecardo$getDurabilityLeft(current);
					}

					// For armour the higher method_7687 wins, then durability left; a non-armour
					// current item is always replaced.
					if (candidate.method_7909() instanceof class_1738 candidateArmor) {
						if (current.method_7909() instanceof class_1738 currentArmor) {
							int candidateProtection = candidateArmor.method_7687();
							int currentProtection = currentArmor.method_7687();
							if (candidateProtection != currentProtection) {
								return candidateProtection > currentProtection;
							}
								return this.modRecardo$getDurabilityLeft(candidate) > this.modRecardo$getDurabilityLeft(current);
							}
							return true;
					}

					return false;
				}

				/**
				 * Durability left, or Integer.MAX_VALUE for stacks that are not method_7963, so
				 * such stacks beat any damageable one on a tie. Example: method_7936 250 and
				 * method_7919 40 give 210.
				 */
				@org.spongepowered.asm.mixin.Unique
				private int modRecardo$getDurabilityLeft(class_1799 stack) {
					if (!stack.method_7963()) {
						return Integer.MAX_VALUE;
					}

					return stack.method_7936() - stack.method_7919();
				}

				// Ranking value for main-hand items; -1 means the item is not a main-hand weapon or tool.
				@org.spongepowered.asm.mixin.Unique
				private float modRecardo$getMainHandToolDamage(class_1799 stack) {
					// Fixed ranks put class_1764 (8.5) above class_1753 (7.0), while swords use
					// method_8020 and pickaxes method_26366, so a sword or pickaxe with a higher
					// value outranks both.
					if (stack.method_7909() instanceof class_1764) {
						return 8.5F;
					}
					if (stack.method_7909() instanceof class_1753) {
						return 7.0F;
					}

					if (stack.method_7909() instanceof class_1829 swordItem) {
						return swordItem.method_8020();
					}

					if (stack.method_7909() instanceof class_1810 pickaxeItem) {
						return pickaxeItem.method_26366();
					}

					return -1.0F;
				}

			/**
			 * Adds a one-item copy to the tool list unless the stack is empty or the list already
			 * holds 24; returns whether it was added.
			 */
			@org.spongepowered.asm.mixin.Unique
			private boolean modRecardo$storeTool(class_1799 stack) {
				if (stack.method_7960()) {
					return false;
				}

				if (this.modRecardo$storedTools.size() >= modRecardo$maxStoredTools) {
					return false;
				}

				this.modRecardo$storedTools.add(stack.method_46651(1));
				return true;
			}

				/**
				 * Same as storeTool for the food list, with a cap of 128.
				 */
				@org.spongepowered.asm.mixin.Unique
				private boolean modRecardo$storeFoodOne(class_1799 stack) {
					if (stack.method_7960()) {
						return false;
					}

				if (this.modRecardo$storedFood.size() >= modRecardo$maxStoredFood) {
					return false;
				}

				this.modRecardo$storedFood.add(stack.method_46651(1));
				return true;
			}

						/**
						 * Adds an immutable copy (method_10062) of pos; at 64 entries one existing
						 * entry is first evicted. A position already tracked still evicts an
						 * entry.
						 */
						@org.spongepowered.asm.mixin.Unique
						private void modRecardo$trackFluidSource(java.util.Set<class_2338> sources, class_2338 pos) {
							if (sources.size() >= modRecardo$maxTrackedFluidSources) {
									java.util.Iterator<class_2338> iterator = sources.iterator();
									if (iterator.hasNext()) {
										iterator.next();
										iterator.remove();
								}
							}
							sources.add(pos.method_10062());
						}

					/**
					 * Same eviction scheme as trackFluidSource, with the 128 cap for combat
					 * blocks.
					 */
					@org.spongepowered.asm.mixin.Unique
					private void modRecardo$trackCombatBlock(class_2338 pos) {
						if (this.modRecardo$placedCombatBlocks.size() >= modRecardo$maxTrackedCombatBlocks) {
								java.util.Iterator<class_2338> iterator = this.modRecardo$placedCombatBlocks.iterator();
								if (iterator.hasNext()) {
									iterator.next();
									iterator.remove();
							}
						}
						this.modRecardo$placedCombatBlocks.add(pos.method_10062());
					}

					/**
					 * Moves items from stack into the store, shrinking stack by the amount moved;
					 * returns true if anything moved. Buckets, pearls and pickaxes move one at a
					 * time, arrows and food as many as fit.
					 */
					@org.spongepowered.asm.mixin.Unique
							private boolean modRecardo$collectUtilityItem(class_1799 stack) {
								if (stack.method_7960()) {
									return false;
								}

								if (stack.method_31574(class_1802.field_8705)) {
									if (this.modRecardo$storedWaterBuckets >= modRecardo$maxStoredBuckets) {
										return false;
									}
									stack.method_7934(1);
									this.modRecardo$storedWaterBuckets++;
									return true;
								}

								if (stack.method_31574(class_1802.field_8187)) {
									if (this.modRecardo$storedLavaBuckets >= modRecardo$maxStoredBuckets) {
										return false;
									}
									stack.method_7934(1);
									this.modRecardo$storedLavaBuckets++;
									return true;
								}

								if (stack.method_31574(class_1802.field_8634)) {
									if (this.modRecardo$storedEnderPearls >= modRecardo$maxStoredEnderPearls) {
										return false;
									}
									stack.method_7934(1);
									this.modRecardo$storedEnderPearls++;
									return true;
								}

								if (stack.method_31574(class_1802.field_8107)) {
									// Example: 30 arrows with 2040 already stored leave 8 free, so
									// 8 move and 22 stay in the stack.
									int count = stack.method_7947();
									int free = modRecardo$maxStoredArrows - this.modRecardo$storedArrows;
									if (free <= 0) {
										return false;
									}
									int moved = Math.min(free, count);
									this.modRecardo$storedArrows += moved;
									stack.method_7934(moved);
									return moved > 0;
								}

						// A class_1810 is stored rather than equipped, so pickupNearbyDrops only
						// equips a ground pickaxe once the tool list is full.
						if (stack.method_7909() instanceof class_1810) {
							if (!this.modRecardo$storeTool(stack.method_46651(1))) {
								return false;
							}
							stack.method_7934(1);
							return true;
						}

						// Stores one food item at a time until the stack ends or the list is full,
						// then shrinks the stack once by the total.
						if (stack.method_7909().method_19263()) {
							int count = stack.method_7947();
							int stored = 0;
							for (int i = 0; i < count; i++) {
								if (!this.modRecardo$storeFoodOne(stack.method_46651(1))) {
									break;
								}
								stored++;
							}
							if (stored > 0) {
								stack.method_7934(stored);
							}
							return stored > 0;
						}

						return false;
					}

				/**
				 * Tests fresh one-item stacks for the counters and the stored stacks themselves
				 * for the lists, in the same order as takeStoredMatchingItem.
				 */
				@org.spongepowered.asm.mixin.Unique
				private boolean modRecardo$hasStoredMatchingItem(java.util.function.Predicate<class_1799> predicate) {
					if (this.modRecardo$storedWaterBuckets > 0 && predicate.test(new class_1799(class_1802.field_8705))) {
						return true;
					}
					if (this.modRecardo$storedLavaBuckets > 0 && predicate.test(new class_1799(class_1802.field_8187))) {
						return true;
					}
					if (this.modRecardo$storedEnderPearls > 0 && predicate.test(new class_1799(class_1802.field_8634))) {
						return true;
					}
					if (this.modRecardo$storedArrows > 0 && predicate.test(new class_1799(class_1802.field_8107))) {
						return true;
					}
					for (class_1799 stack : this.modRecardo$storedTools) {
						if (predicate.test(stack)) {
							return true;
						}
					}
					for (class_1799 stack : this.modRecardo$storedFood) {
						if (predicate.test(stack)) {
							return true;
						}
					}
							return false;
						}

						/**
						 * Priority order is water, lava, pearls, arrows, the tool list, then
						 * the food list. The first match is removed and returned, so a predicate
						 * matching several kinds always gets the earlier one.
						 */
						@org.spongepowered.asm.mixin.Unique
						private class_1799 modRecardo$takeStoredMatchingItem(java.util.function.Predicate<class_1799> predicate) {
							if (this.modRecardo$storedWaterBuckets > 0) {
								class_1799 water = new class_1799(class_1802.field_8705);
								if (predicate.test(water)) {
									this.modRecardo$storedWaterBuckets--;
									return water;
							}
						}

						if (this.modRecardo$storedLavaBuckets > 0) {
							class_1799 lava = new class_1799(class_1802.field_8187);
							if (predicate.test(lava)) {
								this.modRecardo$storedLavaBuckets--;
								return lava;
						}
					}

					if (this.modRecardo$storedEnderPearls > 0) {
						class_1799 pearl = new class_1799(class_1802.field_8634);
						if (predicate.test(pearl)) {
							this.modRecardo$storedEnderPearls--;
							return pearl;
					}
				}

				if (this.modRecardo$storedArrows > 0) {
					class_1799 arrow = new class_1799(class_1802.field_8107);
					if (predicate.test(arrow)) {
						this.modRecardo$storedArrows--;
						return arrow;
					}
				}

								// Removes and returns the stored stack instance itself; entries
								// are single items, so the caller gets exactly one.
								for (int i = 0; i < this.modRecardo$storedTools.size(); i++) {
									class_1799 stack = this.modRecardo$storedTools.get(i);
									if (predicate.test(stack)) {
										this.modRecardo$storedTools.remove(i);
										return stack;
					}
				}

										for (int i = 0; i < this.modRecardo$storedFood.size(); i++) {
											class_1799 stack = this.modRecardo$storedFood.get(i);
											if (predicate.test(stack)) {
												this.modRecardo$storedFood.remove(i);
												return stack;
							}
				}

					// Empty result tells takeOneMatchingItem to search the equipment slots next.
					return class_1799.field_8037;
				}

}
