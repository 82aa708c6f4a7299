// Stand-in of Minecraft 1.20.1 item/SwordItem (intermediary class_1829).
package net.minecraft;

public class class_1829 extends class_1831 {
    private final float attackDamage;

    // The attack damage adds the material's bonus to the sword's own.
    public class_1829(class_1832 material, int attackDamage, class_1792.class_1793 settings) {
        super(material, settings);
        this.attackDamage = attackDamage + material.method_8028();
    }

    public float method_8020() {
        return attackDamage;
    }
}
