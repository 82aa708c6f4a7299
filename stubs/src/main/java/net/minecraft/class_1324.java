// Stand-in of Minecraft 1.20.1 entity/attribute/EntityAttributeInstance (intermediary class_1324).
package net.minecraft;

public class class_1324 {
    private double baseValue;

    public class_1324(class_1320 attribute) {
        baseValue = attribute.getDefaultValue();
    }

    public double method_6201() {
        return baseValue;
    }

    public void method_6192(double baseValue) {
        this.baseValue = baseValue;
    }

    /**
     * Returns the base value alone in this stub, while the game's instance applies its modifiers
     * and the attribute's clamping.
     */
    public double getValue() {
        return baseValue;
    }
}
