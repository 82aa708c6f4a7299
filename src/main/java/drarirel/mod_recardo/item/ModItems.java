/*
 * Builds four item instances when the class loads. registerAll then registers each one under a
 * mod_recardo id in class_7923.field_41178 and adds each to an item group through Fabric's
 * ItemGroupEvents. The antidote stacks to 1 and the other three stack to 64. SULFUR and NITER are
 * plain class_1792 items, while NITER_POWDER uses NiterPowderItem. Every registerAll call adds
 * another set of group listeners, so it is meant to run once.
 */
package drarirel.mod_recardo.item;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public final class ModItems {
  public static final class_1792 CAVE_SPIDER_ANTIDOTE = new CaveSpiderAntidoteItem(new class_1792.class_1793().method_7889(1));
  public static final class_1792 SULFUR = new class_1792(new class_1792.class_1793().method_7889(64));
  public static final class_1792 NITER = new class_1792(new class_1792.class_1793().method_7889(64));
  public static final class_1792 NITER_POWDER = new NiterPowderItem(new class_1792.class_1793().method_7889(64));

  private ModItems() {}

  public static void registerAll() {
    class_2378.method_10230(
        class_7923.field_41178,
        new class_2960("mod_recardo", "cave_spider_antidote"),
        CAVE_SPIDER_ANTIDOTE);

    class_2378.method_10230(class_7923.field_41178, new class_2960("mod_recardo", "sulfur"), SULFUR);
    class_2378.method_10230(class_7923.field_41178, new class_2960("mod_recardo", "niter"), NITER);
    class_2378.method_10230(class_7923.field_41178, new class_2960("mod_recardo", "niter_powder"), NITER_POWDER);

    // The antidote goes into class_7706.field_41061 and the other three into field_41062, in the
    // order their listeners are registered here.
    ItemGroupEvents.modifyEntriesEvent(class_7706.field_41061).register(entries -> entries.method_45421(CAVE_SPIDER_ANTIDOTE));
    ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(entries -> entries.method_45421(SULFUR));
    ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(entries -> entries.method_45421(NITER));
    ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(entries -> entries.method_45421(NITER_POWDER));
  }
}
