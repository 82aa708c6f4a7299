// Stand-in of Minecraft 1.20.1 entity/effect/StatusEffects (intermediary class_1294).
package net.minecraft;

/**
 * Registers just four effects, where Minecraft's StatusEffects defines many more.
 */
public class class_1294 {
    public static final class_1291 field_5899 = register("poison", class_4081.field_18272, 0x4E9331);
    public static final class_1291 field_5916 = register("nausea", class_4081.field_18272, 0x551D4A);
    public static final class_1291 field_5919 = register("blindness", class_4081.field_18272, 0x1F1F23);
    public static final class_1291 field_5924 = register("regeneration", class_4081.BENEFICIAL, 0xCD5CAB);

    private static class_1291 register(String id, class_4081 category, int color) {
        return (class_1291) class_2378.method_10230(class_7923.field_41174, new class_2960("minecraft", id), new class_1291(category, color));
    }
}
