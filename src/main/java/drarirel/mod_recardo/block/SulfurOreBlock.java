/*
 * Makes an ore that, once ignited, burns down a fuse kept in its block state and then explodes. It
 * ignites from a held field_8884 or field_8814 item, from fire or lava touching it on placement or
 * on a neighbour change, or from a neighbouring ore being blown up. Every path goes through
 * ignite, which sets LIT, resets FUSE to 0 and schedules the first tick. Each scheduled tick then
 * advances FUSE by one until it burns down.
 */
package drarirel.mod_recardo.block;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public class SulfurOreBlock extends class_2248 {
    public static final class_2746 LIT = class_2741.field_12548;
    /**
     * This class only writes values 0 through fuseSteps, although the property allows up to 20.
     */
    public static final class_2758 FUSE = class_2758.method_11867("fuse", 0, 20);
    /**
     * Ignition at tick T schedules ticks at T+10 through T+110. The last one finds FUSE at 10 and
     * explodes, so the fuse lasts 110 ticks.
     */
    private static final int fuseStepTicks = 10;
    private static final int fuseSteps = 10;

    public SulfurOreBlock(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(LIT, false).method_11657(FUSE, 0));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be declared here, or the default state set in the constructor could
        // not hold them.
        builder.method_11667(LIT, FUSE);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 stack = player.method_5998(hand);
        // Only field_8884 and field_8814 stacks ignite the ore; any other item passes the
        // interaction on with field_5811.
        if (!stack.method_31574(class_1802.field_8884) && !stack.method_31574(class_1802.field_8814)) {
            return class_1269.field_5811;
        }

        ignite(world, pos, player);
        // Without the field_7477 ability flag the item is spent: field_8884 takes one point of
        // damage and field_8814 shrinks by one.
        if (!player.method_31549().field_7477) {
            if (stack.method_31574(class_1802.field_8884)) {
                stack.method_7956(1, player, serverPlayer -> serverPlayer.method_20236(hand));
            } else {
                stack.method_7934(1);
            }
        }
        return class_1269.method_29236(world.field_9236);
    }

    @Override
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        // Each fuse step replaces the state within the same block, so the oldState check limits
        // the fire scan to fresh placements.
        if (!oldState.method_27852(state.method_26204()) && shouldIgnite(world, pos)) {
            ignite(world, pos, null);
        }
        super.method_9615(state, world, pos, oldState, notify);
    }

    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        // Runs on every neighbour change. ignite ignores a block that is already lit, so fire
        // beside a burning ore does not restart its fuse.
        if (shouldIgnite(world, pos)) {
            ignite(world, pos, null);
        }
        super.method_9612(state, world, pos, sourceBlock, sourcePos, notify);
    }

    // Advances the fuse of a lit block and explodes once it has burned down
    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (!state.method_11654(LIT)) {
            return;
        }

        int fuse = state.method_11654(FUSE);
        if (fuse >= fuseSteps) {
            // The block is removed first, then a power-4.0 explosion with no source entity is made
            // at the block's centre.
            world.method_8650(pos, false);
            world.method_8437(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 4.0f,
                class_1937.class_7867.field_40891);
            return;
        }

        // Not yet burned down, so store the next step and schedule the following tick.
        class_2680 next = state.method_11657(FUSE, fuse + 1);
        world.method_8652(pos, next, 3);
        world.method_39279(pos, this, fuseStepTicks);
    }

    @Override
    public void method_9586(class_1937 world, class_2338 pos, class_1927 explosion) {
        for (class_2350 direction : class_2350.values()) {
            class_2338 neighborPos = pos.method_10093(direction);
            class_2680 neighborState = world.method_8320(neighborPos);
            // Any of the six neighbours that is this ore and unlit starts its own fuse. A cluster
            // therefore goes off in a chain, each ore 110 ticks after the blast that lit it.
            if (neighborState.method_27852(this) && !neighborState.method_11654(LIT)) {
                ignite(world, neighborPos, explosion.method_8347() instanceof class_1309 ? explosion.method_8347() : null);
            }
        }
    }

    // True when fire, soul fire or lava touches the block
    private static boolean shouldIgnite(class_1937 world, class_2338 pos) {
        for (class_2350 direction : class_2350.values()) {
            class_2338 neighborPos = pos.method_10093(direction);
            class_2680 neighborState = world.method_8320(neighborPos);
            if (neighborState.method_27852(class_2246.field_10036) || neighborState.method_27852(class_2246.field_22089)) {
                return true;
            }
            class_3610 fluidState = neighborState.method_26227();
            if (!fluidState.method_15769() && fluidState.method_15767(class_3486.field_15518)) {
                return true;
            }
        }
        return false;
    }

    private void ignite(class_1937 world, class_2338 pos, @Nullable class_1309 igniter) {
        // State changes and tick scheduling happen only when world.field_9236 is false.
        if (world.field_9236) {
            return;
        }
        class_2680 state = world.method_8320(pos);
        // Returning on a lit block keeps repeated triggers from resetting FUSE to 0, which would
        // put off the blast as long as fire stayed nearby.
        if (!state.method_27852(this) || state.method_11654(LIT)) {
            return;
        }
        world.method_8652(pos, state.method_11657(LIT, true).method_11657(FUSE, 0), 3);
        world.method_8396(null, pos, class_3417.field_15079, class_3419.field_15245, 1.0f, 1.0f);
        world.method_39279(pos, this, fuseStepTicks);
    }
}
