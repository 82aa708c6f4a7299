/*
 * Builds the mod's two ore blocks when the class loads. registerAll registers each ore twice under
 * the same MOD_ID path: once as the block and once as a class_1747 wrapping it. It then adds both
 * to the tab class_7706.field_40195. Both ores share hardness and resistance 3.0 and the same
 * sound settings. SULFUR_ORE's light function reads its block state: lit at fuse 4 gives 7, while
 * lit at fuse 5 or unlit gives 0.
 */
package drarirel.mod_recardo.block;

import drarirel.mod_recardo.ModRecardo;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public final class ModBlocks {
    // Lit sulfur ore glows on every even fuse step, so it flickers while burning
    public static final class_2248 SULFUR_ORE = new SulfurOreBlock(class_4970.class_2251.method_9637()
        .method_31710(class_3620.field_16023)
        .method_9629(3.0f, 3.0f)
        .method_9626(class_2498.field_11544)
        .method_29292()
        .method_9631(state -> state.method_11654(SulfurOreBlock.FUSE) % 2 == 0 && state.method_11654(class_2741.field_12548) ? 7 : 0));
    /**
     * A plain class_2248 with no light function and none of the fuse behaviour of SulfurOreBlock.
     */
    public static final class_2248 NITER_ORE = new class_2248(class_4970.class_2251.method_9637()
        .method_31710(class_3620.field_16023)
        .method_9629(3.0f, 3.0f)
        .method_9626(class_2498.field_11544)
        .method_29292());

    private ModBlocks() {
    }

    public static void registerAll() {
        class_2378.method_10230(class_7923.field_41175, new class_2960(ModRecardo.MOD_ID, "sulfur_ore"), SULFUR_ORE);
        class_2378.method_10230(class_7923.field_41178, new class_2960(ModRecardo.MOD_ID, "sulfur_ore"), new class_1747(SULFUR_ORE, new class_1792.class_1793()));
        // The listener runs whenever Fabric builds that tab's entries, not at registration time,
        // and adds the ore's item each time.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40195)
            .register(entries -> entries.method_45421(SULFUR_ORE));

        class_2378.method_10230(class_7923.field_41175, new class_2960(ModRecardo.MOD_ID, "niter_ore"), NITER_ORE);
        class_2378.method_10230(class_7923.field_41178, new class_2960(ModRecardo.MOD_ID, "niter_ore"), new class_1747(NITER_ORE, new class_1792.class_1793()));
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40195)
            .register(entries -> entries.method_45421(NITER_ORE));
    }
}
