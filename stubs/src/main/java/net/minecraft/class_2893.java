// Stand-in of Minecraft 1.20.1 world/gen/GenerationStep (intermediary class_2893).
package net.minecraft;

public final class class_2893 {
    private class_2893() {
    }

    /** Feature steps in the order a chunk runs them. */
    public enum class_2895 {
        RAW_GENERATION,
        LAKES,
        LOCAL_MODIFICATIONS,
        UNDERGROUND_STRUCTURES,
        SURFACE_STRUCTURES,
        STRONGHOLDS,
        field_13176,
        UNDERGROUND_DECORATION,
        FLUID_SPRINGS,
        VEGETAL_DECORATION,
        TOP_LAYER_MODIFICATION
    }
}
