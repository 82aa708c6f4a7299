// Stand-in of Minecraft 1.20.1 entity/attribute/EntityAttribute (intermediary class_1320).
package net.minecraft;

/**
 * Takes only a default value, unlike the game's attribute, which also takes a translation key.
 */
public class class_1320 {
    private final double defaultValue;

    public class_1320(double defaultValue) {
        this.defaultValue = defaultValue;
    }

    public double getDefaultValue() {
        return defaultValue;
    }
}
