/*
 * Adds a ranged attack to class_1628 mobs on each tickMovement call where the world's field_9236
 * is false. A per-mob cooldown counts down first. Once it reaches zero and every later check
 * passes, the mob fires a class_1680 at its class_1657 target, places a class_2246.field_10343
 * block beside the target, sends a particle and pushes the target away. Only a completed shot
 * resets the cooldown, so a failed check retries on the next call.
 */
package drarirel.mod_recardo.mixin;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1628;
import net.minecraft.class_1657;
import net.minecraft.class_1680;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
public abstract class SpiderWebMixin {
    @Unique
    private static final int modRecardo$webCooldownTicks = 60;

    /**
     * Per-mob countdown kept on each instance; it starts at 0, so a new mob may fire on its first
     * qualifying call.
     */
    @Unique
    private int modRecardo$webCooldownLeft;

    @Inject(method = "tickMovement", at = @At("TAIL"))
    private void modRecardo$shootWeb(CallbackInfo ci) {
        class_1308 mob = (class_1308) (Object) this;
        if (!(mob instanceof class_1628 spider)) {
            return;
        }
        if (spider.method_37908().field_9236) {
            return;
        }
        // After a shot the counter is 60, so the next 60 calls only decrement it and the 61st call
        // may fire again.
        if (modRecardo$webCooldownLeft > 0) {
            modRecardo$webCooldownLeft--;
            return;
        }

        class_1309 target = spider.method_5968();
        if (!(target instanceof class_1657 player)) {
            return;
        }
        if (!player.method_5805() || player.method_7337() || player.method_7325()) {
            return;
        }

        double distSq = spider.method_5858(player);
        // Compares squared distances to avoid a square root; 12 * 12 = 144, so a target more than
        // 12 blocks away is ignored.
        if (distSq > 12.0 * 12.0) {
            return;
        }
        if (!spider.method_6057(player)) {
            return;
        }

        spider.method_5783(class_3417.field_15170, 0.8F, 1.2F);
        spider.method_5783(class_3417.field_14873, 0.8F, 1.0F);

        class_1680 snowball = new class_1680(spider.method_37908(), spider);
        snowball.method_5814(spider.method_23317(), spider.method_23320() - 0.1, spider.method_23321());

        class_243 targetPos = new class_243(player.method_23317(), player.method_23323(0.3333333333333333), player.method_23321());
        class_243 dir = targetPos.method_1020(snowball.method_19538());
        // A near-zero vector has no usable direction to normalize, so a small upward vector
        // replaces it when the snowball starts almost at the aim point.
        if (dir.method_1027() < 0.0001) {
            dir = new class_243(0.0, 0.1, 0.0);
        }
        dir = dir.method_1029();
        double spread = 0.15;
        // Each axis gets its own random offset, added after normalizing; e.g. a draw of 0.9 adds
        // (0.9 - 0.5) * 0.15 = 0.06.
        class_243 spreadDir = dir.method_1031(
                (spider.method_6051().method_43058() - 0.5) * spread,
                (spider.method_6051().method_43058() - 0.5) * spread,
                (spider.method_6051().method_43058() - 0.5) * spread
        );
        snowball.method_7485(spreadDir.field_1352, spreadDir.field_1351, spreadDir.field_1350, 1.1F, 0.0F);
        spider.method_37908().method_8649(snowball);

        // Offset the web by at most one block along a single horizontal axis
        int ox = spider.method_6051().method_43048(3) - 1;
        int oz = spider.method_6051().method_43048(3) - 1;
        if (spider.method_6051().method_43056()) {
            ox = 0;
        } else {
            oz = 0;
        }
        class_2338 basePos = player.method_24515().method_10069(ox, 0, oz);
        // Places the block at the offset spot if method_26215 is true there, else one block up,
        // else nowhere.
        if (spider.method_37908().method_8320(basePos).method_26215()) {
            spider.method_37908().method_8652(basePos, class_2246.field_10343.method_9564(), 3);
        } else if (spider.method_37908().method_8320(basePos.method_10084()).method_26215()) {
            spider.method_37908().method_8652(basePos.method_10084(), class_2246.field_10343.method_9564(), 3);
        }
        // This runs on the server, so the particle is sent to players. A count of 0 sends one
        // particle whose velocity is (0, 0.02, 0) times the speed of 1.
        ((class_3218) spider.method_37908()).method_14199(
                new class_2388(class_2398.field_11217, class_2246.field_10343.method_9564()),
                player.method_23317(), player.method_23323(0.5), player.method_23321(),
                0, 0.0, 0.02, 0.0, 1.0
        );

        // The push points from the spider to the player and is scaled to length 0.2, e.g. an
        // offset of (3, 0, 4) gives x 0.12 and z 0.16, with a fixed 0.02 upward; the guard skips a
        // player at the spider's exact position.
        class_243 push = player.method_19538().method_1020(spider.method_19538());
        if (push.method_1027() > 0.0001) {
            push = push.method_1029().method_1021(0.2);
            player.method_5762(push.field_1352, 0.02, push.field_1350);
            player.field_6037 = true;
        }

        // Reset only here, after a completed shot.
        modRecardo$webCooldownLeft = modRecardo$webCooldownTicks;
    }
}
