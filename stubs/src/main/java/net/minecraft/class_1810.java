// Stand-in of Minecraft 1.20.1 item/PickaxeItem (intermediary class_1810).
package net.minecraft;

public class class_1810 extends class_1766 {
    public class_1810(class_1832 material, int attackDamage, class_1792.class_1793 settings) {
        super(attackDamage, material, settings);
    }
}
