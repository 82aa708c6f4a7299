// Stand-in of Minecraft 1.20.1 item/Items (intermediary class_1802).
package net.minecraft;

public final class class_1802 {
    /**
     * A plain item here; the game's air item is a block item of the air block.
     */
    public static final class_1792 field_8162 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8102 = new class_1753(new class_1792.class_1793().maxDamage(384));
    public static final class_1792 field_8107 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8187 = new class_1792(new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8705 = new class_1792(new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8255 = new class_1819(new class_1792.class_1793().maxDamage(336));
    /**
     * These tools take no attack speed, while the game's constructors also take one, such as -2.8
     * for the golden pickaxe.
     */
    public static final class_1792 field_8335 = new class_1810(class_1832.Tier.GOLD, 1, new class_1792.class_1793());
    public static final class_1792 field_8371 = new class_1829(class_1832.Tier.IRON, 3, new class_1792.class_1793());
    public static final class_1792 field_8475 = new class_1766(6.0F, class_1832.Tier.IRON, new class_1792.class_1793());
    public static final class_1792 field_8399 = new class_1764(new class_1792.class_1793().maxDamage(465));
    public static final class_1792 field_8574 = new class_1792(new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8634 = new class_1792(new class_1792.class_1793().method_7889(16));
    public static final class_1792 field_8695 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8814 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8884 = new class_1792(new class_1792.class_1793().maxDamage(64));

    static {
        // Registered once every item exists (the first registration loads the registries and the blocks),
        // then the block items of the vanilla blocks.
        register("air", field_8162);
        register("bow", field_8102);
        register("arrow", field_8107);
        register("lava_bucket", field_8187);
        register("water_bucket", field_8705);
        register("shield", field_8255);
        register("golden_pickaxe", field_8335);
        register("iron_sword", field_8371);
        register("iron_axe", field_8475);
        register("crossbow", field_8399);
        register("potion", field_8574);
        register("ender_pearl", field_8634);
        register("gold_ingot", field_8695);
        register("fire_charge", field_8814);
        register("flint_and_steel", field_8884);
        // The game also keeps each block item in a constant of this class.
        register("bedrock", new class_1747(class_2246.field_9987, new class_1792.class_1793()));
        register("cobweb", new class_1747(class_2246.field_10343, new class_1792.class_1793()));
        register("gold_block", new class_1747(class_2246.field_10205, new class_1792.class_1793()));
        register("gold_ore", new class_1747(class_2246.field_10571, new class_1792.class_1793()));
        register("nether_gold_ore", new class_1747(class_2246.field_23077, new class_1792.class_1793()));
        register("deepslate_gold_ore", new class_1747(class_2246.field_29026, new class_1792.class_1793()));
    }

    private class_1802() {
    }

    private static void register(String id, class_1792 item) {
        class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", id), item);
    }
}
