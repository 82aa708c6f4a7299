// Stand-in of Minecraft 1.20.1 util/UseAction (intermediary class_1839).
package net.minecraft;

public enum class_1839 {
    field_8952,
    EAT,
    DRINK,
    BLOCK,
    BOW,
    CROSSBOW
}
