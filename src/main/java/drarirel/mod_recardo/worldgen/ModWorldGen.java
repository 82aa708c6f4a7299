/*
 * Attaches the mod's three ore features to biomes through Fabric BiomeModifications, all in
 * generation step class_2893.class_2895.field_13176: common sulfur goes to every overworld biome,
 * while dense sulfur and niter go only to biomes with the matching mod tag.
 */
package drarirel.mod_recardo.worldgen;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class ModWorldGen {

    /**
     * Each key pairs class_7924.field_41245 with a mod_recardo id; BiomeModifications receives
     * only these keys, not feature objects.
     */
    private static final class_5321<class_6796> SULFUR_ORE = class_5321.method_29179(
            class_7924.field_41245, new class_2960("mod_recardo", "sulfur_ore")
    );

    /** Enxofre denso */
    private static final class_5321<class_6796> SULFUR_ORE_DENSE = class_5321.method_29179(
            class_7924.field_41245, new class_2960("mod_recardo", "sulfur_ore_dense")
    );

    /**
     * Niter key, used only by the tag-based selection in registerAll.
     */
    private static final class_5321<class_6796> NITER_ORE = class_5321.method_29179(
            class_7924.field_41245, new class_2960("mod_recardo", "niter_ore")
    );

    /**
     * Not instantiable; only the static members are used.
     */
    private ModWorldGen() {}

    /**
     * Each call adds one key to the biomes its selector accepts, so an overworld biome tagged both
     * sulfur_dense and has_niter_ore gets all three ores.
     */
    public static void registerAll() {
        // Enxofre comum: overworld inteira
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                class_2893.class_2895.field_13176,
                SULFUR_ORE
        );

        // Enxofre denso: biomas com tag #mod_recardo:sulfur_dense
        BiomeModifications.addFeature(
                BiomeSelectors.tag(class_6862.method_40092(
                        class_7924.field_41236,
                        new class_2960("mod_recardo", "sulfur_dense")
                )),
                class_2893.class_2895.field_13176,
                SULFUR_ORE_DENSE
        );

        // Nitro: biomas com tag #mod_recardo:has_niter_ore
        BiomeModifications.addFeature(
                BiomeSelectors.tag(class_6862.method_40092(
                        class_7924.field_41236,
                        new class_2960("mod_recardo", "has_niter_ore")
                )),
                class_2893.class_2895.field_13176,
                NITER_ORE
        );
    }
}
