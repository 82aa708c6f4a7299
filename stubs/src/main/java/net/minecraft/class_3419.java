// Stand-in of Minecraft 1.20.1 sound/SoundCategory (intermediary class_3419).
package net.minecraft;

public enum class_3419 {
    field_15245,
    HOSTILE,
    NEUTRAL,
    field_15248
}
