// Stand-in of Minecraft 1.20.1 entity/mob/SpiderEntity (intermediary class_1628).
package net.minecraft;

/**
 * Has no wall climbing, unlike the game's spider.
 */
public class class_1628 extends class_1588 {
    public class_1628(class_1937 world) {
        this(world, 16);
        width = 1.4f;
        height = 0.9f;
    }

    protected class_1628(class_1937 world, float maxHealth) {
        super(world, maxHealth, 2);
    }
}
