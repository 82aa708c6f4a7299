/*
 * Checks the mod's world-generation and damage-type registrations once its startup has run for the
 * whole class. The ore tests ask the biome-modification registry which placed features a vanilla
 * biome gets at the underground-ores step. Each answer depends on the additions the startup made
 * and on the biome tag files on the class path, and it keeps the order in which those additions
 * were made. The last test resolves the mod's DEADLY_VENOM key through the registries of a newly
 * built class_3218.
 */
package drarirel.mod_recardo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import drarirel.mod_recardo.damage.ModDamageTypes;
import java.util.List;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7924;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WorldGenTest {
  @BeforeAll
  static void start() {
    Start.mod();
  }

  // The placed features a vanilla biome gets at the underground-ores step; each must have its data file.
  private static List<String> ores(String biome, boolean overworld) {
    return BiomeModifications.featuresFor(new class_2960("minecraft", biome), overworld,
        class_2893.class_2895.field_13176).stream().map(key -> key.getValue().toString()).toList();
  }

  @Test
  void overworldBiomesGetSulfurAndTheOresOfTheirTags() {
    assertEquals(List.of("mod_recardo:sulfur_ore"), ores("forest", true));
    // Lists compare element by element, so the common sulfur ore has to be added before the dense
    // and niter ores.
    assertEquals(List.of("mod_recardo:sulfur_ore", "mod_recardo:sulfur_ore_dense"), ores("badlands", true));
    assertEquals(List.of("mod_recardo:sulfur_ore", "mod_recardo:niter_ore"), ores("plains", true));
  }

  @Test
  void aBiomeOutsideTheOverworldGetsNoCommonSulfur() {
    assertEquals(List.of(), ores("nether_wastes", false));
  }

  @Test
  void aNewWorldResolvesTheDeadlyVenomDamageType() {
    var entry = new class_3218().method_30349().method_30530(class_7924.field_42534)
        .method_40290(ModDamageTypes.DEADLY_VENOM);
    assertEquals(ModDamageTypes.DEADLY_VENOM, entry.getKey());
    assertEquals("deadly_venom", entry.value().messageId());
  }
}
