// Stand-in of Minecraft 1.20.1 client/render/entity/model/BipedEntityModel (intermediary class_572).
package net.minecraft;

public class class_572<T extends class_1309> extends class_583<T> {
    private static final float DEGREES = (float) Math.PI / 180.0f;
    public final class_630 head;
    public final class_630 body;
    public final class_630 field_3401;
    public final class_630 field_27433;
    public final class_630 rightLeg;
    public final class_630 leftLeg;
    public class_573 field_3395 = class_573.field_3409;
    public class_573 field_3399 = class_573.field_3409;

    public class_572(class_630 root) {
        head = root.getChild("head");
        body = root.getChild("body");
        field_3401 = root.getChild("right_arm");
        field_27433 = root.getChild("left_arm");
        rightLeg = root.getChild("right_leg");
        leftLeg = root.getChild("left_leg");
    }

    /** Biped parts with cuboid sizes grown by the dilation (the armour layers use 0.5 and 1.0). */
    public static class_5609 getModelData(class_5605 dilation) {
        class_5609 data = new class_5609();
        data.root.addChild("head", 8, 8, 8, dilation);
        data.root.addChild("body", 8, 12, 4, dilation);
        for (String part : new String[] {"right_arm", "left_arm", "right_leg", "left_leg"}) {
            data.root.addChild(part, 4, 12, 4, dilation);
        }
        return data;
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw,
            float headPitch) {
        method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
    }

    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw,
            float headPitch) {
        head.field_3675 = headYaw * DEGREES;
        head.field_3654 = headPitch * DEGREES;
        // Legs swing opposite each other, each arm opposite its leg ("0 - x" keeps rest at +0, not -0).
        float swing = (float) Math.cos(limbAngle * 0.6662f) * limbDistance;
        rightLeg.field_3654 = 1.4f * swing;
        leftLeg.field_3654 = 0.0f - 1.4f * swing;
        field_3401.field_3654 = 0.0f - swing;
        field_27433.field_3654 = swing;
        pose(field_3401, field_3395, -1.0f);
        pose(field_27433, field_3399, 1.0f);
    }

    // side: -1 for the right arm, +1 for the left; yaw turns the arm inwards.
    private void pose(class_630 arm, class_573 pose, float side) {
        arm.field_3675 = 0.0f;
        if (pose == class_573.field_3410) {
            arm.field_3654 = arm.field_3654 * 0.5f - 0.3f;
        } else if (pose == class_573.field_3406) {
            arm.field_3654 = arm.field_3654 * 0.5f - 0.6f;
            arm.field_3675 = side * 0.5f;
        } else if (pose != class_573.field_3409) {
            // The remaining poses hold the arm out along the line of sight.
            arm.field_3654 = head.field_3654 - (float) Math.PI / 2;
            arm.field_3675 = head.field_3675;
        }
    }

    public enum class_573 {
        field_3409, field_3410, field_3406,
        BOW_AND_ARROW, THROW_SPEAR, CROSSBOW_CHARGE, CROSSBOW_HOLD, SPYGLASS, TOOT_HORN, BRUSH
    }
}
