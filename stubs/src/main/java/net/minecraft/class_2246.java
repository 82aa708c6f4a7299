// Stand-in of Minecraft 1.20.1 block/Blocks (intermediary class_2246).
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248(settings().noCollision());
    public static final class_2248 field_9987 = new class_2248(settings().method_9629(-1.0F, 3600000.0F));
    /**
     * Fire and soul fire are plain blocks with no behaviour here, unlike the game's fire blocks,
     * which burn entities that touch them.
     */
    public static final class_2248 field_10036 = new class_2248(settings().noCollision().method_9631(state -> 15));
    public static final class_2248 field_22089 = new class_2248(settings().noCollision().method_9631(state -> 10));
    public static final class_2248 field_10164 = new FluidBlock(class_3610.LAVA, settings().noCollision().method_9629(100.0F, 100.0F).method_9631(state -> 15));
    public static final class_2248 field_10382 = new FluidBlock(class_3610.WATER, settings().noCollision().method_9629(100.0F, 100.0F));
    public static final class_2248 field_10343 = new class_2248(settings().noCollision().method_29292().method_9629(4.0F, 4.0F));
    public static final class_2248 field_10205 = new class_2248(settings().method_29292().method_9629(3.0F, 6.0F));
    public static final class_2248 field_10571 = new class_2248(settings().method_31710(class_3620.field_16023).method_29292().method_9629(3.0F, 3.0F));
    public static final class_2248 field_23077 = new class_2248(settings().method_29292().method_9629(3.0F, 3.0F));
    public static final class_2248 field_29026 = new class_2248(settings().method_29292().method_9629(4.5F, 3.0F));

    static {
        // Registered once every block exists: the first registration loads the registries and the items.
        register("air", field_10124);
        register("bedrock", field_9987);
        register("fire", field_10036);
        register("soul_fire", field_22089);
        register("lava", field_10164);
        register("water", field_10382);
        register("cobweb", field_10343);
        register("gold_block", field_10205);
        register("gold_ore", field_10571);
        register("nether_gold_ore", field_23077);
        register("deepslate_gold_ore", field_29026);
    }

    private class_2246() {
    }

    private static class_4970.class_2251 settings() {
        return class_4970.class_2251.method_9637();
    }

    private static void register(String id, class_2248 block) {
        class_2378.method_10230(class_7923.field_41175, new class_2960("minecraft", id), block);
    }

    // A block of still fluid (water or lava source).
    private static final class FluidBlock extends class_2248 {
        private final class_3610 fluid;

        FluidBlock(class_3610 fluid, class_4970.class_2251 settings) {
            super(settings);
            this.fluid = fluid;
        }

        @Override
        protected class_3610 getFluidState(class_2680 state) {
            return fluid;
        }
    }
}
