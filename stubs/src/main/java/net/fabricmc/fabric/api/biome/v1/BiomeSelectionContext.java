// Stand-in of Fabric API BiomeSelectionContext: the biome a selector is asked about.
package net.fabricmc.fabric.api.biome.v1;

import java.util.Set;
import net.minecraft.class_2960;

public record BiomeSelectionContext(class_2960 biome, boolean overworld, Set<class_2960> tags) {
}
