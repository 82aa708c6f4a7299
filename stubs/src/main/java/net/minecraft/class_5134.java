// Stand-in of Minecraft 1.20.1 entity/attribute/EntityAttributes (intermediary class_5134).
package net.minecraft;

public class class_5134 {
    public static final class_1320 field_23719 = new class_1320(0.25);
}
