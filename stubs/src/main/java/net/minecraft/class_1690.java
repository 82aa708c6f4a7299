// Stand-in of Minecraft 1.20.1 entity/vehicle/BoatEntity (intermediary class_1690).
package net.minecraft;

public class class_1690 extends class_1297 {
    public class_1690(class_1937 world) {
        super(world);
        width = 1.375f;
        height = 0.5625f;
    }
}
