// Stand-in of Minecraft 1.20.1 entity/projectile/thrown/EnderPearlEntity (intermediary class_1684).
package net.minecraft;

public class class_1684 extends class_1676 {
    public class_1684(class_1937 world, class_1309 owner) {
        super(world, owner);
    }
}
