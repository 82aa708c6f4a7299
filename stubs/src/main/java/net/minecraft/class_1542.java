// Stand-in of Minecraft 1.20.1 entity/ItemEntity (intermediary class_1542).
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(world);
        width = 0.25f;
        height = 0.25f;
        method_5814(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() {
        return stack;
    }

    public void method_6979(class_1799 stack) {
        this.stack = stack;
    }

    // An emptied stack leaves the world.
    @Override
    public void method_5773() {
        // Has no despawn age, pickup delay or stack merging, unlike the game's item entity.
        super.method_5773();
        if (stack.method_7960()) {
            method_31472();
        }
    }
}
