// Stand-in of Minecraft 1.20.1 item/BowItem (intermediary class_1753).
package net.minecraft;

public class class_1753 extends class_1792 {
    public class_1753(class_1792.class_1793 settings) {
        super(settings);
    }

    // A bow is drawn (held in use) until released.
    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.BOW;
    }

    @Override
    public int method_7881(class_1799 stack) {
        return 72000;
    }
}
