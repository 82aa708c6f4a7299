// Stand-in of Minecraft 1.20.1 entity/mob/IllagerEntity (intermediary class_1543).
package net.minecraft;

public abstract class class_1543 extends class_1588 {
    protected class_1543(class_1937 world) {
        super(world, 24, 5);
        height = 1.95f;
    }
}
