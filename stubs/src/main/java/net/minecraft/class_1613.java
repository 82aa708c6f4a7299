// Stand-in of Minecraft 1.20.1 entity/mob/SkeletonEntity (intermediary class_1613).
package net.minecraft;

public class class_1613 extends class_1588 {
    public class_1613(class_1937 world) {
        super(world, 20, 2);
        height = 1.99f;
    }
}
