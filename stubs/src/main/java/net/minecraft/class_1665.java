// Stand-in of Minecraft 1.20.1 entity/projectile/PersistentProjectileEntity (intermediary class_1665).
package net.minecraft;

/**
 * Has no hit, pickup or in-ground handling, unlike the game's class.
 */
public abstract class class_1665 extends class_1676 {
    private double damage = 2.0;

    protected class_1665(class_1937 world, class_1309 owner) {
        super(world, owner);
    }

    public void method_7438(double damage) {
        this.damage = damage;
    }

    public double getDamage() {
        return damage;
    }
}
