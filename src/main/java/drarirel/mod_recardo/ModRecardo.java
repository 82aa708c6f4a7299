/*
 * Runs once when the mod loads and calls each content group's registerAll in a fixed order:
 * sounds, effects, blocks, items, then world generation. MOD_ID is the namespace used for registry
 * identifiers and the model layer.
 */
package drarirel.mod_recardo;

import drarirel.mod_recardo.block.ModBlocks;
import drarirel.mod_recardo.effect.ModEffects;
import drarirel.mod_recardo.item.ModItems;
import drarirel.mod_recardo.sound.ModSounds;
import drarirel.mod_recardo.worldgen.ModWorldGen;

import net.fabricmc.api.ModInitializer;

public class ModRecardo implements ModInitializer {
    public static final String MOD_ID = "mod_recardo";

    @Override
    public void onInitialize() {
        ModSounds.registerAll();
        ModEffects.registerAll();
        ModBlocks.registerAll();
        ModItems.registerAll();
        ModWorldGen.registerAll();
    }
}
