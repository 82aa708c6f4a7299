/*
 * Declares the mod's syringe squirt sound and registers it.
 */
package drarirel.mod_recardo.sound;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class ModSounds {
    public static final class_2960 SYRINGE_SQUIRT_ID = new class_2960("mod_recardo", "syringe_squirt");
    public static final class_3414 SYRINGE_SQUIRT = class_3414.method_47908(SYRINGE_SQUIRT_ID);

    private ModSounds() {
    }

    /**
     * Static initialization has already built SYRINGE_SQUIRT from SYRINGE_SQUIRT_ID, so both are
     * passed together under the same identifier.
     */
    public static void registerAll() {
        class_2378.method_10230(class_7923.field_41172, SYRINGE_SQUIRT_ID, SYRINGE_SQUIRT);
    }
}
