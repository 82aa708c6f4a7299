// Stand-in of Minecraft 1.20.1 entity/SpawnReason (intermediary class_3730).
package net.minecraft;

public enum class_3730 {
    NATURAL,
    COMMAND
}
