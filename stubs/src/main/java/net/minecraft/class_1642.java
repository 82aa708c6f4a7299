// Stand-in of Minecraft 1.20.1 entity/mob/ZombieEntity (intermediary class_1642).
package net.minecraft;

public class class_1642 extends class_1588 {
    public class_1642(class_1937 world) {
        super(world, 20, 3);
        height = 1.95f;
    }
}
