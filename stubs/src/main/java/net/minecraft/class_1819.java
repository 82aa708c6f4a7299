// Stand-in of Minecraft 1.20.1 item/ShieldItem (intermediary class_1819).
package net.minecraft;

public class class_1819 extends class_1792 implements class_5151 {
    public class_1819(class_1792.class_1793 settings) {
        super(settings);
    }

    // A shield is raised (held in use) until released.
    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.BLOCK;
    }

    @Override
    public int method_7881(class_1799 stack) {
        return 72000;
    }

    @Override
    public class_1304 method_7685() {
        return class_1304.field_6171;
    }
}
