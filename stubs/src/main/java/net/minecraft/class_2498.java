// Stand-in of Minecraft 1.20.1 sound/BlockSoundGroup (intermediary class_2498).
package net.minecraft;

/**
 * Holds only step and hit sounds; the game's group holds more.
 */
public class class_2498 {
    public static final class_2498 field_11544 = new class_2498(class_3417.BLOCK_STONE_STEP, class_3417.BLOCK_STONE_HIT);
    private final class_3414 stepSound;
    private final class_3414 hitSound;

    public class_2498(class_3414 stepSound, class_3414 hitSound) {
        this.stepSound = stepSound;
        this.hitSound = hitSound;
    }

    public class_3414 method_10594() {
        return stepSound;
    }

    public class_3414 method_10596() {
        return hitSound;
    }
}
