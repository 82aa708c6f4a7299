// Stand-in of Minecraft 1.20.1 entity/mob/PillagerEntity (intermediary class_1604).
package net.minecraft;

public class class_1604 extends class_1543 {
    public class_1604(class_1937 world) {
        super(world);
        method_5996(class_5134.field_23719).method_6192(0.35);
    }
}
