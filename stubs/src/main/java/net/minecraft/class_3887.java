// Stand-in of Minecraft 1.20.1 client/render/entity/feature/FeatureRenderer (intermediary class_3887); draws nothing.
package net.minecraft;

public abstract class class_3887<T extends class_1297, M extends class_583<T>> {
    public final class_3883<T, M> context;

    public class_3887(class_3883<T, M> context) {
        this.context = context;
    }
}
