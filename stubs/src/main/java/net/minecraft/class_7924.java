// Stand-in of Minecraft 1.20.1 registry/RegistryKeys (intermediary class_7924).
package net.minecraft;

public final class class_7924 {
    /** Biomes have no stand-in class; their tags and keys are typed by Object. */
    public static final class_5321<class_2378<Object>> field_41236 = class_5321.ofRegistry(new class_2960("minecraft", "worldgen/biome"));
    public static final class_5321<class_2378<class_6796>> field_41245 = class_5321.ofRegistry(new class_2960("minecraft", "worldgen/placed_feature"));
    public static final class_5321<class_2378<class_8110>> field_42534 = class_5321.ofRegistry(new class_2960("minecraft", "damage_type"));

    private class_7924() {
    }
}
