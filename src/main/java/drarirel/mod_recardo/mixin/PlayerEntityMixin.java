/*
 * Keeps a per-player deadline, stored as an absolute world tick, after which the player is killed
 * with a custom damage type. setDoomTick arms or clears the deadline and syncs a status effect
 * whose duration mirrors the ticks remaining. The tick hook enforces the deadline on the server
 * every tick and adds symptoms as it nears. A value of -1 means no deadline, and only non-negative
 * values are saved to and restored from the player's NBT.
 */
package drarirel.mod_recardo.mixin;

import drarirel.mod_recardo.ModConstants;
import drarirel.mod_recardo.access.SpiderDoomAccess;
import drarirel.mod_recardo.damage.ModDamageTypes;
import drarirel.mod_recardo.effect.ModEffects;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_7924;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin that adds the Deadly Venom mechanic to all players.
 * <p>
 * {@link #modRecardo$setDoomTick} schedules a forced death at the given world tick.
 * If the player is in creative or spectator mode,
 * the timer and its effects are immediately cleared.
 * While the timer is active the player receives symptom effects as the deadline approaches.
 */
@Mixin(class_1657.class)
public abstract class PlayerEntityMixin implements SpiderDoomAccess {

    /**
     * -1 marks no deadline; any value of zero or more is the world tick at which death is applied.
     */
    @Unique
    private long modRecardo$spiderDoomTick = -1L;

    @Unique
    private static final String modRecardo$doomKey = "mod_recardo_spider_doom_tick";
    @Unique
    private static final long modRecardo$doomDelayTicks = ModConstants.SPIDER_DOOM_DELAY_TICKS;
    @Unique
    private static final long modRecardo$doomSymptomDelayTicks = ModConstants.SPIDER_DOOM_SYMPTOM_DELAY_TICKS;
    @Unique
    private static final long modRecardo$doomBlindnessDelayTicks = ModConstants.SPIDER_DOOM_BLINDNESS_DELAY_TICKS;
    /**
     * Symptoms last 200 ticks but are reapplied every tick past their threshold, so they stay on
     * while the timer runs.
     */
    @Unique
    private static final int modRecardo$doomSymptomDurationTicks = 200;

    /**
     * A negative tick clears the deadline and removes the effect on either side. Otherwise the
     * server adds the effect for the remaining ticks, clamped to between 1 and Integer.MAX_VALUE:
     * a deadline of 5000 at world time 4800 gives 200, and a past deadline gives 1.
     */
    @Override
    public void modRecardo$setDoomTick(long tick) {
        this.modRecardo$spiderDoomTick = tick;
        class_1657 player = (class_1657)(Object)this;
        if (tick < 0L) {
            player.method_6016(ModEffects.DEADLY_BITE);
        } else if (!player.method_37908().field_9236) {
            int duration = (int) Math.max(1L, Math.min(Integer.MAX_VALUE, tick - player.method_37908().method_8510()));
            player.method_37222(new class_1293(ModEffects.DEADLY_BITE, duration, 0), player);
        }
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void modRecardo$applySpiderDoom(CallbackInfo ci) {
        class_1657 player = (class_1657)(Object)this;
        class_1937 world = player.method_37908();
        if (world.field_9236) return;

        // Clear the timer if the player is creative or spectator
        if (player.method_7337() || player.method_7325()) {
            modRecardo$spiderDoomTick = -1L;
            player.method_6016(ModEffects.DEADLY_BITE);
            // The field_5899 effect is removed here too, matching the active-timer branch below.
            if (player.method_6059(class_1294.field_5899)) {
                player.method_6016(class_1294.field_5899);
            }
            return;
        }

        // With no deadline, any leftover effect is removed so it cannot outlast the timer.
        if (modRecardo$spiderDoomTick < 0L) {
            if (player.method_6059(ModEffects.DEADLY_BITE)) {
                player.method_6016(ModEffects.DEADLY_BITE);
            }
            return;
        }

        // Remove this effect while the doom timer is active
        if (player.method_6059(class_1294.field_5899)) {
            player.method_6016(class_1294.field_5899);
        }

        if (world.method_8510() < modRecardo$spiderDoomTick) {
            // Re-adds the effect if it was removed or expired, using the same clamped
            // remaining-ticks duration as setDoomTick.
            if (!player.method_6059(ModEffects.DEADLY_BITE)) {
                int duration = (int) Math.max(1L, Math.min(Integer.MAX_VALUE, modRecardo$spiderDoomTick - world.method_8510()));
                player.method_37222(new class_1293(ModEffects.DEADLY_BITE, duration, 0), player);
            }
            modRecardo$applyDoomSymptoms(player, world.method_8510(), modRecardo$spiderDoomTick);
        } else {
            // The deadline is reset and the effect removed before the damage, so the kill is
            // attempted only once even if the damage does not kill.
            modRecardo$spiderDoomTick = -1L;
            player.method_6016(ModEffects.DEADLY_BITE);
            class_1282 deadlyVenom = new class_1282(
                player.method_37908().method_30349()
                    .method_30530(class_7924.field_42534)
                    .method_40290(ModDamageTypes.DEADLY_VENOM)
            );
            player.method_5643(deadlyVenom, Float.MAX_VALUE);
        }
    }

    @Inject(method = "writeCustomDataToNbt", at = @At("TAIL"))
    private void modRecardo$writeDoomTick(class_2487 nbt, CallbackInfo ci) {
        // The key is removed when no deadline is set, so a reused compound does not keep a stale
        // value.
        if (modRecardo$spiderDoomTick >= 0L) {
            nbt.method_10544(modRecardo$doomKey, modRecardo$spiderDoomTick);
        } else {
            nbt.method_10551(modRecardo$doomKey);
        }
    }

    @Inject(method = "readCustomDataFromNbt", at = @At("TAIL"))
    private void modRecardo$readDoomTick(class_2487 nbt, CallbackInfo ci) {
        // A missing key resets to -1. A stored tick is used as is and enforced on the next server
        // tick.
        if (nbt.method_10545(modRecardo$doomKey)) {
            modRecardo$spiderDoomTick = nbt.method_10537(modRecardo$doomKey);
        } else {
            modRecardo$spiderDoomTick = -1L;
        }
    }

    /**
     * elapsed is measured from doomTick minus the full doom delay. With delay D, deadline T and
     * current tick T - D + e, elapsed is e, and each symptom applies once e reaches its own
     * threshold.
     */
    @Unique
    private static void modRecardo$applyDoomSymptoms(class_1657 player, long currentTick, long doomTick) {
        long startTick = doomTick - modRecardo$doomDelayTicks;
        long elapsed = currentTick - startTick;
        if (elapsed >= modRecardo$doomBlindnessDelayTicks) {
            player.method_37222(new class_1293(class_1294.field_5919, modRecardo$doomSymptomDurationTicks, 0), player);
        }
        if (elapsed >= modRecardo$doomSymptomDelayTicks) {
            player.method_37222(new class_1293(class_1294.field_5916, modRecardo$doomSymptomDurationTicks, 0), player);
        }
    }
}
