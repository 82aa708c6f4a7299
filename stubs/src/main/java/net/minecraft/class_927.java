// Stand-in of Minecraft 1.20.1 client/render/entity/MobEntityRenderer (intermediary class_927); draws nothing.
package net.minecraft;

public abstract class class_927<T extends class_1308, M extends class_583<T>> extends class_922<T, M> {
    public class_927(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
    }

    @Override
    protected boolean method_4055(class_1309 entity) {
        return method_4071((class_1308) entity);
    }

    protected boolean method_4071(class_1308 entity) {
        // Unlike the game's, this adds no name-shown or targeting check.
        return super.method_4055(entity);
    }
}
