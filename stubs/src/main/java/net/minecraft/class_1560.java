// Stand-in of Minecraft 1.20.1 entity/mob/EndermanEntity (intermediary class_1560).
package net.minecraft;

public class class_1560 extends class_1588 {
    public class_1560(class_1937 world) {
        super(world, 40, 7);
        height = 2.9f;
    }

    // Water hurts an enderman.
    @Override
    protected void method_5958() {
        if (method_5799()) {
            method_5643(method_48923().generic(), 1.0f);
        }
        super.method_5958();
    }
}
