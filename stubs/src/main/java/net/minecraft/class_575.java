// Stand-in of Minecraft 1.20.1 client/render/entity/model/IllagerEntityModel (intermediary class_575).
package net.minecraft;

public class class_575<T extends class_1543> extends class_583<T> {
    public class_630 field_3426;
    public class_630 field_3417;

    public class_575(class_630 root) {
        field_3426 = root.getChild("right_arm");
        field_3417 = root.getChild("left_arm");
    }

    /**
     * Only the arms move, by target and walk swing; the game's illager model also turns the head
     * and poses the arms by the illager's state.
     */
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw,
            float headPitch) {
        field_3426.field_3675 = 0.0f;
        field_3417.field_3675 = 0.0f;
        if (entity.method_5968() != null) {
            // Both arms raised against a target.
            field_3426.field_3654 = -1.5f;
            field_3417.field_3654 = -1.5f;
        } else {
            float swing = (float) Math.cos(limbAngle * 0.6662f) * limbDistance;
            field_3426.field_3654 = 0.0f - swing;
            field_3417.field_3654 = swing;
        }
        float progress = entity.method_6055(animationProgress - entity.field_6012);
        if (progress > 0.0f) {
            class_630 arm = entity.method_6068() == class_1306.field_6183 ? field_3426 : field_3417;
            arm.field_3654 -= 1.2f * (float) Math.sin(progress * Math.PI);
        }
    }
}
