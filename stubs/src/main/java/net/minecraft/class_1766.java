// Stand-in of Minecraft 1.20.1 item/MiningToolItem (intermediary class_1766).
package net.minecraft;

public class class_1766 extends class_1831 {
    private final float attackDamage;

    // The attack damage adds the material's bonus to the tool's own.
    public class_1766(float attackDamage, class_1832 material, class_1792.class_1793 settings) {
        super(material, settings);
        this.attackDamage = attackDamage + material.method_8028();
    }

    public float method_26366() {
        return attackDamage;
    }
}
