/*
 * Turns villagers hostile toward a player who breaks a house-like block. The block state is
 * recorded at the start of the break attempt and inspected at its end, because by then the
 * position no longer holds that block. Only successful breaks by players outside creative and
 * spectator mode count, and the target is handed to each qualifying villager through
 * VillagerAggroAccess.
 */
package drarirel.mod_recardo.mixin;

import java.util.List;

import drarirel.mod_recardo.access.VillagerAggroAccess;

import net.minecraft.class_1297;
import net.minecraft.class_1646;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.minecraft.class_3481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin that makes nearby villagers attack the player if they break blocks
 * that appear to be part of a house.
 */
@Mixin(class_3225.class)
public class ServerPlayerInteractionManagerMixin {
    @Shadow public class_3218 field_14007;
    @Shadow public class_3222 field_14008;
    /**
     * Written by the HEAD hook and read by the TAIL hook of the same call; it keeps the last
     * attempt's state between calls.
     */
    @Unique private class_2680 modRecardo$lastBrokenState;

    @Inject(method = "tryBreakBlock", at = @At("HEAD"))
    private void modRecardo$captureBrokenState(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        modRecardo$lastBrokenState = field_14007.method_8320(pos);
    }

    @Inject(method = "tryBreakBlock", at = @At("TAIL"))
    private void modRecardo$aggroOnHouseBreak(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        // A false return means nothing was broken, so no aggro follows.
        if (!cir.getReturnValue()) return;
        if (field_14008.method_7337() || field_14008.method_7325()) return;
        if (modRecardo$lastBrokenState == null) return;
        if (!modRecardo$isHouseBlock(modRecardo$lastBrokenState)) return;

        // The unit box at pos, grown by 12, 4 and 12, gives a 25 by 9 by 25 search area centred on
        // the broken block.
        class_238 villagerSearchBox = new class_238(pos).method_1009(12.0, 4.0, 12.0);
        List<class_1646> villagers = field_14007.method_8390(
            class_1646.class,
            villagerSearchBox,
            class_1297::method_5805
        );

        for (class_1646 villager : villagers) {
            // A villager joins if it can see the player or is within 6 blocks (36 squared). Only
            // villagers failing both tests are skipped.
            if (!villager.method_6057(field_14008) && villager.method_5858(field_14008) > 36.0) continue;
            ((VillagerAggroAccess) villager).modRecardo$setCombatTarget(field_14008);
        }
    }

    /**
     * True for a block in any of nine block tags.
     */
    @Unique
    private static boolean modRecardo$isHouseBlock(class_2680 state) {
        return state.method_26164(class_3481.field_15475)
            || state.method_26164(class_3481.field_15471)
            || state.method_26164(class_3481.field_15494)
            || state.method_26164(class_3481.field_15491)
            || state.method_26164(class_3481.field_15502)
            || state.method_26164(class_3481.field_15468)
            || state.method_26164(class_3481.field_17619)
            || state.method_26164(class_3481.field_25147)
            || state.method_26164(class_3481.field_16443);
    }
}
