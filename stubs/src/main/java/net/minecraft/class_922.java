// Stand-in of Minecraft 1.20.1 client/render/entity/LivingEntityRenderer (intermediary class_922); draws nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T>
        implements class_3883<T, M> {
    protected final M model;
    public final List<class_3887<T, M>> features = new ArrayList<>();

    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(shadowRadius);
        this.model = model;
    }

    @Override
    public M getModel() {
        return model;
    }

    protected final boolean method_4046(class_3887<T, M> feature) {
        return features.add(feature);
    }

    @Override
    protected boolean method_3921(class_1297 entity) {
        return method_4055((class_1309) entity);
    }

    // A living entity's label shows while it is alive.
    protected boolean method_4055(class_1309 entity) {
        // Unlike the game's method_4055, this test ignores camera distance, invisibility and team
        // visibility rules.
        return super.method_3921(entity) && entity.method_5805();
    }
}
