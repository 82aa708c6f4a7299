// Stand-in of Minecraft 1.20.1 entity/projectile/thrown/SnowballEntity (intermediary class_1680).
package net.minecraft;

public class class_1680 extends class_1676 {
    public class_1680(class_1937 world, class_1309 owner) {
        super(world, owner);
    }
}
