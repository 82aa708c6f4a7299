/*
 * Extends the piglin's server-side mob tick with four behaviours that run in a fixed order: drop
 * player targets wearing no gold armor, strike a close target, steal gold from a nearby player,
 * and break nearby gold blocks. Each tick first counts down two cooldowns and an off-hand use
 * counter, so an action set on one tick gates the actions of later ticks. Theft and mining share
 * isGoldItem, which treats any item whose registry path contains "gold" as gold. The player being
 * robbed is remembered by UUID across ticks, so the piglin keeps robbing that player while they
 * stay alive and within ten blocks.
 */
package drarirel.mod_recardo.mixin;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4836;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin that adds enhanced AI behavior to piglin entities:
 * <ul>
 *   <li>Only keep player targets that wear any gold armor</li>
 *   <li>Steal gold items from players</li>
 *   <li>Mine nearby gold blocks</li>
 * </ul>
 */
@Mixin(class_4836.class)
public abstract class PiglinEntityMixin {

    /**
     * Squared distance, so melee reaches 3 blocks. The other range values in this file are also
     * squared and are compared against method_5858 results.
     */
    @Unique
    private static final double modRecardo$playerMeleeRangeSq              = 9.0;
    /**
     * Cooldown used after a theft leaves the victim with no gold item. While gold remains, the
     * shorter focused cooldown applies instead.
     */
    @Unique
    private static final int    modRecardo$stealCooldownTicks               = 40;
    @Unique
    private static final int    modRecardo$mineGoldCooldownTicks            = 12;
    @Unique
    private static final int    modRecardo$stealAnimationTicks              = 14;
    @Unique
    private static final int    modRecardo$focusedStealCooldownTicks        = 6;
    /**
     * The scan covers 13 by 13 columns and 5 layers, which is at most 845 positions.
     */
    @Unique
    private static final int    modRecardo$goldScanRadiusXZ                 = 6;
    @Unique
    private static final int    modRecardo$goldScanRadiusY                  = 2;
    /**
     * Upper bound of blocks broken per mining pass. Each block is found by a fresh scan.
     */
    @Unique
    private static final int    modRecardo$mineBlocksPerCycle               = 2;
    /**
     * Squared, so a theft needs the piglin within 1.5 blocks. When farther away it only walks
     * toward the player.
     */
    @Unique
    private static final double modRecardo$stealRangeSq                     = 2.25;

    /**
     * Counts down once per server tick. A theft may be attempted only when it reaches zero.
     */
    @Unique
    private int    modRecardo$stealCooldownLeft;
    @Unique
    private int    modRecardo$mineGoldCooldownLeft;
    /**
     * Ticks left of the off-hand use pose started by a theft. The tick hook keeps that hand in use
     * until this reaches zero.
     */
    @Unique
    private int    modRecardo$stealAnimationTicksLeft;
    /**
     * Player currently being robbed, or null. It is cleared when that player is missing, dead,
     * over ten blocks away, or has nothing left to take.
     */
    @Unique
    private UUID   modRecardo$stealFocusPlayerUuid;

    /**
     * Runs after the vanilla mob tick. It returns at once on the client world, so counters and
     * world changes happen only on the server.
     */
    @Inject(method = "mobTick", at = @At("TAIL"))
    private void modRecardo$enhancePiglinAI(CallbackInfo ci) {
        class_4836 piglin = (class_4836)(Object)this;
        if (piglin.method_37908().field_9236) return;

        if (modRecardo$stealCooldownLeft      > 0) modRecardo$stealCooldownLeft--;
        if (modRecardo$mineGoldCooldownLeft    > 0) modRecardo$mineGoldCooldownLeft--;
        // While the counter runs, the off-hand item is kept in use if one is held, and use stops
        // on the tick the counter hits zero. Use is started only when not already active, so it is
        // not restarted every tick.
        if (modRecardo$stealAnimationTicksLeft > 0) {
            modRecardo$stealAnimationTicksLeft--;
            if (!piglin.method_6079().method_7960() && !piglin.method_6115()) {
                piglin.method_6019(class_1268.field_5810);
            }
            if (modRecardo$stealAnimationTicksLeft == 0 && piglin.method_6115()) {
                piglin.method_6021();
            }
        }

        // Ensure the piglin always holds an item in its main hand
        if (piglin.method_6047().method_7960()) {
            // An empty main hand gets a fresh stack of a fixed item, the same item the mining
            // animation equips.
            piglin.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8335));
        }

        // Clear hostile target if the player no longer wears gold armor
        class_1309 target = piglin.method_5968();
        // Only player targets are checked; other living targets are kept whatever they wear.
        if (target instanceof class_1657 player && !modRecardo$hasAnyGoldArmor(player)) {
            piglin.method_5980(null);
        }

        // Melee attack if close enough
        target = piglin.method_5968();
        // The target is re-read because the previous step may have cleared it. The attack runs on
        // every tick these conditions hold; this hook applies no cooldown.
        if (target != null && target.method_5805()
                && piglin.method_5858(target) <= modRecardo$playerMeleeRangeSq
                && piglin.method_6057(target)) {
            piglin.method_6121(target);
        }

        // Theft runs before mining, and each returns early while its own cooldown is above zero.
        modRecardo$tryStealGoldFromNearbyPlayer(piglin);
        modRecardo$tryMineNearbyGold(piglin);
    }

    /**
     * A single gold-named armor piece is enough to keep the piglin hostile.
     */
    @Unique
    private boolean modRecardo$hasAnyGoldArmor(class_1657 player) {
        for (class_1799 armor : player.method_5661()) {
            if (modRecardo$isGoldItem(armor)) return true;
        }
        return false;
    }

    /**
     * Picks a victim, walks toward them, then removes one gold stack or item. No cooldown is set
     * while walking, so this repeats each tick until the piglin is in range.
     */
    @Unique
    private void modRecardo$tryStealGoldFromNearbyPlayer(class_4836 piglin) {
        if (modRecardo$stealCooldownLeft > 0) return;
        // Only the box centre is used below, and expanding keeps the centre, so the 10-block
        // search is centred on the piglin itself.
        class_238 searchBox = piglin.method_5829().method_1009(10.0, 3.0, 10.0);
        class_1657 target = null;

        // A focused player takes priority over the nearest one if alive and within 10 blocks (100
        // squared). That player need not still hold gold.
        if (modRecardo$stealFocusPlayerUuid != null) {
            class_1657 focused = piglin.method_37908().method_18470(modRecardo$stealFocusPlayerUuid);
            if (focused != null && focused.method_5805()
                    && focused.method_5858(piglin) <= 100.0) {
                target = focused;
            } else {
                modRecardo$stealFocusPlayerUuid = null;
            }
        }

        if (target == null) {
            // Otherwise the nearest living player within 10 blocks who holds gold in any slot that
            // hasAnyGoldItem checks is chosen.
            target = piglin.method_37908().method_8604(
                    searchBox.method_1005().field_1352,
                    searchBox.method_1005().field_1351,
                    searchBox.method_1005().field_1350,
                    10.0,
                    entity -> entity instanceof class_1657 p
                            && p.method_5805() && modRecardo$hasAnyGoldItem(p));
        }

        // Without line of sight nothing happens this tick and any focus is kept.
        if (target != null && piglin.method_6057(target)) {
            if (piglin.method_5858(target) > modRecardo$stealRangeSq) {
                piglin.method_5942().method_6335(target, 1.15);
                return;
            }
            // The removed stack is only tested for emptiness; it is not given to the piglin.
            class_1799 stolen = modRecardo$takeOneGoldFromPlayer(target);
            if (!stolen.method_7960()) {
                modRecardo$stealFocusPlayerUuid = target.method_5667();
                modRecardo$playStealAnimation(piglin);
                piglin.method_5783(class_3417.field_22263, 1.0F, 1.0F);
                // Three single gold items go at ticks 0, 6 and 12. Because the last theft leaves
                // no gold, the 40-tick cooldown follows.
                modRecardo$stealCooldownLeft = modRecardo$hasAnyGoldItem(target)
                        ? modRecardo$focusedStealCooldownTicks
                        : modRecardo$stealCooldownTicks;
                return;
            }
            // A focused player with nothing left to take is released, so the next search picks the
            // nearest gold holder.
            if (modRecardo$stealFocusPlayerUuid != null
                    && modRecardo$stealFocusPlayerUuid.equals(target.method_5667())) {
                modRecardo$stealFocusPlayerUuid = null;
            }
        }
    }

    /**
     * Always swings the main hand. Only when the off hand holds something does it also start using
     * and swinging that hand and arm the 14-tick counter.
     */
    @Unique
    private void modRecardo$playStealAnimation(class_4836 piglin) {
        piglin.method_23667(class_1268.field_5808, true);
        if (!piglin.method_6079().method_7960()) {
            piglin.method_6019(class_1268.field_5810);
            piglin.method_23667(class_1268.field_5810, true);
            modRecardo$stealAnimationTicksLeft = modRecardo$stealAnimationTicks;
        }
    }

    /**
     * Search order is main hand, off hand, four armor slots, then every inventory index, and the
     * first gold stack found is used. Returns the shared empty stack when nothing matches.
     */
    @Unique
    private class_1799 modRecardo$takeOneGoldFromPlayer(class_1657 player) {
        class_1799 main = player.method_6047();
        if (modRecardo$isGoldItem(main)) return modRecardo$takeGoldFromStack(main);

        class_1799 off = player.method_6079();
        if (modRecardo$isGoldItem(off)) return modRecardo$takeGoldFromStack(off);

        for (class_1304 slot : new class_1304[]{
                class_1304.field_6169, class_1304.field_6174,
                class_1304.field_6172, class_1304.field_6166}) {
            class_1799 armor = player.method_6118(slot);
            if (modRecardo$isGoldItem(armor)) return modRecardo$takeGoldFromStack(armor);
        }

        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (modRecardo$isGoldItem(stack)) return modRecardo$takeGoldFromStack(stack);
        }

        return class_1799.field_8037;
    }

    /**
     * Splitting shrinks the source stack in place. For the one item checked here the whole stack
     * is taken; for anything else only one item goes, so 16 becomes 15.
     */
    @Unique
    private class_1799 modRecardo$takeGoldFromStack(class_1799 stack) {
        if (stack.method_31574(class_1802.field_8695)) return stack.method_7971(stack.method_7947());
        return stack.method_7971(1);
    }

    /**
     * Empty stacks are rejected first. The substring test also matches names like golden_apple.
     */
    @Unique
    private boolean modRecardo$isGoldItem(class_1799 stack) {
        if (stack.method_7960()) return false;
        class_1792 item = stack.method_7909();
        String path = class_7923.field_41178.method_10221(item).method_12832();
        return path.contains("gold");
    }

    /**
     * Uses the same slot order as takeOneGoldFromPlayer and returns on the first match. It serves
     * both as the search filter and to choose the cooldown.
     */
    @Unique
    private boolean modRecardo$hasAnyGoldItem(class_1657 player) {
        if (modRecardo$isGoldItem(player.method_6047())
                || modRecardo$isGoldItem(player.method_6079())) return true;
        for (class_1304 slot : new class_1304[]{
                class_1304.field_6169, class_1304.field_6174,
                class_1304.field_6172, class_1304.field_6166}) {
            if (modRecardo$isGoldItem(player.method_6118(slot))) return true;
        }
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            if (modRecardo$isGoldItem(player.method_31548().method_5438(i))) return true;
        }
        return false;
    }

    /**
     * Mining needs its cooldown at zero and the field_19388 game rule enabled. Each pass rescans,
     * because a broken block no longer matches, and the loop stops early when nothing is found or
     * a break fails.
     */
    @Unique
    private void modRecardo$tryMineNearbyGold(class_4836 piglin) {
        if (modRecardo$mineGoldCooldownLeft > 0) return;
        if (!piglin.method_37908().method_8450().method_8355(class_1928.field_19388)) return;

        int mined = 0;
        for (int i = 0; i < modRecardo$mineBlocksPerCycle; i++) {
            class_2338 best = modRecardo$findNearestGoldBlock(piglin);
            if (best == null) break;
            if (!piglin.method_37908().method_30093(best, true, piglin, 512)) break;
            mined++;
            modRecardo$playMiningAnimation(piglin);
            modRecardo$absorbNearbyGoldDrops(piglin);
            piglin.method_5783(class_3417.field_15026, 0.9F, 1.0F);
        }

        // If nothing was mined the cooldown stays at zero, so the scan repeats on the next tick.
        if (mined > 0) modRecardo$mineGoldCooldownLeft = modRecardo$mineGoldCooldownTicks;
    }

    /**
     * Re-equips the fixed main-hand item if anything else is held, then swings it.
     */
    @Unique
    private void modRecardo$playMiningAnimation(class_4836 piglin) {
        if (!piglin.method_6047().method_31574(class_1802.field_8335)) {
            piglin.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8335));
        }
        piglin.method_23667(class_1268.field_5808, true);
    }

    /**
     * Searches square rings of growing radius, so a block in ring 1 beats one in ring 2 regardless
     * of height. Within a ring, lower layers are checked first. Returns the first visible match or
     * null.
     */
    @Unique
    private class_2338 modRecardo$findNearestGoldBlock(class_4836 piglin) {
        class_2338 center = piglin.method_24515();
        for (int radius = 0; radius <= modRecardo$goldScanRadiusXZ; radius++) {
            for (int y = -modRecardo$goldScanRadiusY; y <= modRecardo$goldScanRadiusY; y++) {
                // At radius 1 the ring filter keeps 8 of the 9 cells per layer, skipping the
                // centre column already checked at radius 0.
                for (int x = -radius; x <= radius; x++) {
                    for (int z = -radius; z <= radius; z++) {
                        // Only check the outer ring of the current radius
                        if (radius > 0 && Math.abs(x) != radius && Math.abs(z) != radius) continue;
                        class_2338 pos = center.method_10069(x, y, z);
                        // The cheap block-type test runs before the raycast.
                        if (!modRecardo$isGoldBlockLike(piglin.method_37908().method_8320(pos))) continue;
                        if (!modRecardo$canSeeBlock(piglin, pos)) continue;
                        return pos.method_10062();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Removes, without collecting, every live item entity within 3 blocks horizontally and 2
     * vertically whose stack counts as gold. This includes drops unrelated to the mined block.
     */
    @Unique
    private void modRecardo$absorbNearbyGoldDrops(class_4836 piglin) {
        class_238 pickupBox = piglin.method_5829().method_1009(3.0, 2.0, 3.0);
        List<class_1542> drops = piglin.method_37908().method_8390(
                class_1542.class, pickupBox,
                itemEntity -> itemEntity.method_5805()
                        && modRecardo$isGoldItem(itemEntity.method_6983()));

        for (class_1542 drop : drops) {
            class_1799 stack = drop.method_6983();
            if (stack.method_7960()) continue;
            drop.method_31472();
        }
    }

    /**
     * Casts a ray from the piglin's eyes to the block centre. The block counts as seen if the ray
     * does not end on a field_1332 result, or ends on this very position.
     */
    @Unique
    private boolean modRecardo$canSeeBlock(class_4836 piglin, class_2338 pos) {
        class_243 from = piglin.method_33571();
        class_243 to = class_243.method_24953(pos);
        class_3965 hit = piglin.method_37908().method_17742(new class_3959(
                from, to, class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348, piglin));
        return hit.method_17783() != class_239.class_240.field_1332 || hit.method_17777().equals(pos);
    }

    /**
     * Matches exactly four block types; other blocks, even gold-named ones, are never mined.
     */
    @Unique
    private boolean modRecardo$isGoldBlockLike(class_2680 state) {
        return state.method_27852(class_2246.field_10205)
                || state.method_27852(class_2246.field_10571)
                || state.method_27852(class_2246.field_29026)
                || state.method_27852(class_2246.field_23077);
    }
}
