/*
 * Poses a class_591 model for a class_1439 entity from what it holds. Arm poses are chosen from
 * the held stacks before the parent computes its angles. Arm pitches are then overridden for the
 * attack swing or adjusted for held items. getTexturedModelData supplies the parent's part layout
 * on a 64×64 texture, and LAYER names it under MOD_ID.
 */
package drarirel.mod_recardo.client.model;

import drarirel.mod_recardo.ModRecardo;

import net.minecraft.class_1306;
import net.minecraft.class_1439;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_1829;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_5601;
import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_630;

public class SteveGolemModel extends class_591<class_1439> {
    public static final class_5601 LAYER = new class_5601(class_2960.method_43902(ModRecardo.MOD_ID, "steve_golem"), "main");

    public SteveGolemModel(class_630 root) {
        super(root, false);
    }

    public static class_5607 getTexturedModelData() {
        class_5609 data = class_591.method_32028(class_5605.field_27715, false);
        return class_5607.method_32110(data, 64, 64);
    }

    @Override
    public void method_17087(class_1439 entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        // Pose fields persist between calls, so both are reset first; otherwise a pose from a
        // golem holding an item would carry over to one with empty hands.
        field_3395 = class_572.class_573.field_3409;
        field_3399 = class_572.class_573.field_3409;
        class_1306 mainArm = entity.method_6068();
        class_1799 mainHand = entity.method_6047();
        class_1799 offHand = entity.method_6079();
        if (!mainHand.method_7960()) {
            setMainHandPose(mainArm, class_572.class_573.field_3410);
        }
        if (!offHand.method_7960()) {
            class_572.class_573 offPose = offHand.method_7909() instanceof class_1819
                ? class_572.class_573.field_3406
                : class_572.class_573.field_3410;
            setOffHandPose(mainArm, offPose);
        }

        // The poses above must be set before this call, which reads them; the pitch edits below
        // come after it so they override its arm angles.
        super.method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);

        // Swing the main arm down over the golem's attack animation
        int attackTicksLeft = entity.method_6501();
        if (attackTicksLeft > 0) {
            // At 10 ticks left progress is 0 and the pitch is -2.0; when swing reaches 1 the pitch
            // peaks at -2.0 + 1.2 = -0.8.
            float progress = 1.0f - (attackTicksLeft / 10.0f);
            float swing = class_3532.method_15374(progress * (float) Math.PI);
            float armPitch = -2.0f + 1.2f * swing;
            // The arm matching field_6183 is field_3401 and the other is field_27433, following
            // the same side mapping as setMainHandPose.
            if (mainArm == class_1306.field_6183) {
                field_3401.field_3654 = armPitch;
            } else {
                field_27433.field_3654 = armPitch;
            }
        } else {
            if (mainHand.method_7909() instanceof class_1829) {
                if (mainArm == class_1306.field_6183) {
                    // A class_1829 main-hand item tilts that arm 0.25 further than the angle super
                    // set.
                    field_3401.field_3654 -= 0.25f;
                } else {
                    field_27433.field_3654 -= 0.25f;
                }
            }
            if (offHand.method_7909() instanceof class_1819) {
                if (mainArm == class_1306.field_6183) {
                    // A class_1819 off-hand item keeps that arm at pitch -0.9 or lower and sets
                    // its yaw to 0.45, with the sign flipped for the other side.
                    field_27433.field_3654 = Math.min(field_27433.field_3654, -0.9f);
                    field_27433.field_3675 = 0.45f;
                } else {
                    field_3401.field_3654 = Math.min(field_3401.field_3654, -0.9f);
                    field_3401.field_3675 = -0.45f;
                }
            }
        }
    }

    /**
     * When the main arm is field_6183 the main hand uses field_3395, otherwise field_3399;
     * setOffHandPose does the reverse.
     */
    private void setMainHandPose(class_1306 mainArm, class_572.class_573 pose) {
        if (mainArm == class_1306.field_6183) {
            field_3395 = pose;
        } else {
            field_3399 = pose;
        }
    }

    private void setOffHandPose(class_1306 mainArm, class_572.class_573 pose) {
        if (mainArm == class_1306.field_6183) {
            field_3399 = pose;
        } else {
            field_3395 = pose;
        }
    }
}
