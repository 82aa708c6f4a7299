// Stand-in of Minecraft 1.20.1 block/entity/BlockEntity (intermediary class_2586).
package net.minecraft;

public class class_2586 {
    private final class_2338 pos;
    private boolean dirty;

    public class_2586(class_2338 pos) {
        this.pos = pos.method_10062();
    }

    public class_2338 getPos() {
        return pos;
    }

    public void method_5431() {
        // Only sets a flag; the game marks the world's chunk instead.
        dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }
}
