// Stand-in of Minecraft 1.20.1 item/ItemGroups (intermediary class_7706).
package net.minecraft;

/**
 * Holds only three of the game's item group keys.
 */
public final class class_7706 {
    public static final class_5321<class_1761> field_40195 = of("building_blocks");
    public static final class_5321<class_1761> field_41061 = of("food_and_drink");
    public static final class_5321<class_1761> field_41062 = of("ingredients");

    private class_7706() {
    }

    private static class_5321<class_1761> of(String path) {
        return class_5321.method_29179(class_5321.ofRegistry(new class_2960("minecraft", "item_group")), new class_2960("minecraft", path));
    }
}
