// Stand-in of Minecraft 1.20.1 entity/effect/StatusEffectCategory (intermediary class_4081).
package net.minecraft;

public enum class_4081 {
    BENEFICIAL,
    field_18272
}
