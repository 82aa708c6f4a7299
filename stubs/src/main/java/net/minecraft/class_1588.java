// Stand-in of Minecraft 1.20.1 entity/mob/HostileEntity (intermediary class_1588).
package net.minecraft;

public abstract class class_1588 extends class_1308 {
    protected class_1588(class_1937 world, float maxHealth, float attackDamage) {
        super(world, maxHealth, attackDamage);
    }
}
