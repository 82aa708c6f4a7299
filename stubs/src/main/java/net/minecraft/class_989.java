// Stand-in of Minecraft 1.20.1 client/render/entity/feature/HeldItemFeatureRenderer (intermediary class_989).
package net.minecraft;

/**
 * Only stores the item renderer and draws no held items, unlike the game's.
 */
public class class_989<T extends class_1309, M extends class_583<T>> extends class_3887<T, M> {
    public final class_759 heldItemRenderer;

    public class_989(class_3883<T, M> context, class_759 heldItemRenderer) {
        super(context);
        this.heldItemRenderer = heldItemRenderer;
    }
}
