// Stand-in of Fabric API BiomeSelectors: predicates over a BiomeSelectionContext.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;
import net.minecraft.class_6862;

public final class BiomeSelectors {
    private BiomeSelectors() {}

    public static Predicate<BiomeSelectionContext> foundInOverworld() {
        // Uses the given flag; Fabric checks the dimension.
        return BiomeSelectionContext::overworld;
    }

    public static Predicate<BiomeSelectionContext> tag(class_6862<?> tag) {
        return context -> context.tags().contains(tag.id());
    }
}
