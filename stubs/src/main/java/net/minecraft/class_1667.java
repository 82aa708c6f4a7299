// Stand-in of Minecraft 1.20.1 entity/projectile/ArrowEntity (intermediary class_1667).
package net.minecraft;

public class class_1667 extends class_1665 {
    public class_1667(class_1937 world, class_1309 owner) {
        super(world, owner);
    }
}
