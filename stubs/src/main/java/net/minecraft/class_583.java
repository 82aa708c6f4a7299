// Stand-in of Minecraft 1.20.1 client/render/entity/model/EntityModel (intermediary class_583).
package net.minecraft;

public abstract class class_583<T extends class_1297> {
    public abstract void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress,
            float headYaw, float headPitch);
}
