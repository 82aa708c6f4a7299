// Stand-in of Minecraft 1.20.1 util/Arm (intermediary class_1306).
package net.minecraft;

public enum class_1306 {
    LEFT,
    field_6183
}
