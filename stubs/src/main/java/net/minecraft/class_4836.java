// Stand-in of Minecraft 1.20.1 entity/mob/PiglinEntity (intermediary class_4836).
package net.minecraft;

public class class_4836 extends class_1588 {
    public class_4836(class_1937 world) {
        super(world, 16, 5);
        height = 1.95f;
    }

    /**
     * The game's piglin ticks its brain here; this adds nothing to the parent's tick.
     */
    @Override
    protected void method_5958() {
        super.method_5958();
    }
}
