// Stand-in of Minecraft 1.20.1 sound/SoundEvents (intermediary class_3417).
package net.minecraft;

/**
 * Holds only sixteen of the game's sound events, each registered under the minecraft namespace as
 * the game does.
 */
public final class class_3417 {
    public static final class_3414 BLOCK_STONE_STEP = register("block.stone.step");
    public static final class_3414 BLOCK_STONE_HIT = register("block.stone.hit");
    public static final class_3414 field_15026 = register("block.stone.break");
    public static final class_3414 field_14600 = register("entity.skeleton.shoot");
    public static final class_3414 field_14757 = register("entity.ender_pearl.throw");
    public static final class_3414 field_14815 = register("entity.villager.yes");
    public static final class_3414 field_15008 = register("entity.villager.no");
    public static final class_3414 field_14840 = register("entity.player.attack.strong");
    public static final class_3414 field_15139 = register("entity.player.hurt");
    public static final class_3414 field_14873 = register("entity.snowball.throw");
    public static final class_3414 field_15079 = register("entity.tnt.primed");
    public static final class_3414 field_15170 = register("entity.spider.ambient");
    public static final class_3414 field_15187 = register("item.crossbow.shoot");
    public static final class_3414 field_20613 = register("entity.generic.drink");
    public static final class_3414 field_20614 = register("entity.generic.eat");
    public static final class_3414 field_22263 = register("entity.piglin.admiring_item");

    private class_3417() {
    }

    private static class_3414 register(String path) {
        class_2960 id = new class_2960("minecraft", path);
        class_3414 sound = class_3414.method_47908(id);
        class_2378.method_10230(class_7923.field_41172, id, sound);
        return sound;
    }
}
