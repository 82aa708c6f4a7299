/*
 * Runs the mod's start-up once. It then checks that each sound, effect, block and item held in the
 * mod's static fields is the very instance registered under its mod_recardo id. It also checks the
 * expected stack limits, and that three item-group tabs hold exactly the mod's entries, in order.
 */
package drarirel.mod_recardo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import drarirel.mod_recardo.block.ModBlocks;
import drarirel.mod_recardo.effect.ModEffects;
import drarirel.mod_recardo.item.ModItems;
import drarirel.mod_recardo.sound.ModSounds;
import java.util.List;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModStartTest {
  /**
   * Start-up runs once for the whole class, before any test reads the registries.
   */
  @BeforeAll
  static void start() {
    Start.mod();
  }

  private static class_2960 id(String path) {
    return new class_2960("mod_recardo", path);
  }

  /**
   * Maps each stack in the tab's entries to its item. Stack counts are ignored, but order and any
   * extra entry still fail the list comparisons below.
   */
  private static List<class_1792> tab(class_5321<class_1761> key) {
    return ItemGroupEvents.entriesOf(key).stream().map(class_1799::method_7909).toList();
  }

  @Test
  void registersEverythingUnderItsIdAndFillsTheTabs() {
    assertSame(ModSounds.SYRINGE_SQUIRT, class_7923.field_41172.get(id("syringe_squirt")));
    assertSame(ModEffects.DEADLY_BITE, class_7923.field_41174.get(id("deadly_bite")));
    assertSame(ModBlocks.SULFUR_ORE, class_7923.field_41175.get(id("sulfur_ore")));
    assertSame(ModBlocks.NITER_ORE, class_7923.field_41175.get(id("niter_ore")));
    // The ore ids also name entries in field_41178. The cast to class_1747 and the call to
    // method_7711 check that each is tied to the very block registered above.
    assertSame(ModBlocks.SULFUR_ORE, ((class_1747) class_7923.field_41178.get(id("sulfur_ore"))).method_7711());
    assertSame(ModBlocks.NITER_ORE, ((class_1747) class_7923.field_41178.get(id("niter_ore"))).method_7711());
    assertSame(ModItems.CAVE_SPIDER_ANTIDOTE, class_7923.field_41178.get(id("cave_spider_antidote")));
    assertSame(ModItems.SULFUR, class_7923.field_41178.get(id("sulfur")));
    assertSame(ModItems.NITER, class_7923.field_41178.get(id("niter")));
    assertSame(ModItems.NITER_POWDER, class_7923.field_41178.get(id("niter_powder")));
    // The antidote stacks to 1, and the three materials stack to 64.
    assertEquals(1, ModItems.CAVE_SPIDER_ANTIDOTE.getMaxCount());
    assertEquals(64, ModItems.SULFUR.getMaxCount());
    assertEquals(64, ModItems.NITER.getMaxCount());
    assertEquals(64, ModItems.NITER_POWDER.getMaxCount());

    assertEquals(List.of(ModBlocks.SULFUR_ORE.asItem(), ModBlocks.NITER_ORE.asItem()), tab(class_7706.field_40195));
    assertEquals(List.of(ModItems.CAVE_SPIDER_ANTIDOTE), tab(class_7706.field_41061));
    assertEquals(List.of(ModItems.SULFUR, ModItems.NITER, ModItems.NITER_POWDER), tab(class_7706.field_41062));
  }
}
