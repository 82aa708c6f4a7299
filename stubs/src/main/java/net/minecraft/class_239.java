// Stand-in of Minecraft 1.20.1 util/hit/HitResult (intermediary class_239).
package net.minecraft;

public abstract class class_239 {
    protected final class_243 pos;

    protected class_239(class_243 pos) {
        this.pos = pos;
    }

    public class_243 getPos() {
        return pos;
    }

    public abstract class_240 method_17783();

    /**
     * The game's enum has a third constant, ENTITY, which this one lacks.
     */
    public enum class_240 {
        MISS,
        field_1332
    }
}
