// Stand-in of Minecraft 1.20.1 client/render/entity/feature/ArmorFeatureRenderer (intermediary class_970).
package net.minecraft;

/**
 * Only stores its arguments; unlike the game's armor renderer, it draws no armor.
 */
public class class_970<T extends class_1309, M extends class_572<T>, A extends class_572<T>> extends class_3887<T, M> {
    public final A innerModel;
    public final A outerModel;
    public final class_1092 modelManager;

    public class_970(class_3883<T, M> context, A innerModel, A outerModel, class_1092 modelManager) {
        super(context);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
        this.modelManager = modelManager;
    }
}
