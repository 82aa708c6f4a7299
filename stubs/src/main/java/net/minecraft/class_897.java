// Stand-in of Minecraft 1.20.1 client/render/entity/EntityRenderer (intermediary class_897); draws nothing.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    public final float shadowRadius;

    protected class_897(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public abstract class_2960 method_3931(T entity);

    // Erased parameter, as the game's bytecode has it, so the mod's overloads do not clash.
    protected boolean method_3921(class_1297 entity) {
        return entity.method_5797() != null;
    }
}
