// Stand-in of Minecraft 1.20.1 item/CrossbowItem (intermediary class_1764).
package net.minecraft;

public class class_1764 extends class_1792 {
    public class_1764(class_1792.class_1793 settings) {
        super(settings);
    }

    // Loading takes the 25-tick pull plus 3 ticks.
    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.CROSSBOW;
    }

    @Override
    public int method_7881(class_1799 stack) {
        return 28;
    }
}
