// Stand-in of Minecraft 1.20.1 entity/damage/DamageSources (intermediary class_8109).
package net.minecraft;

public class class_8109 {
    private final class_2378<class_8110> registry;

    public class_8109(class_5455 registryManager) {
        registry = registryManager.method_30530(class_7924.field_42534);
    }

    private class_1282 create(String id, class_1297 source, class_1297 attacker) {
        return new class_1282(registry.method_40290(class_5321.method_29179(class_7924.field_42534, new class_2960("minecraft", id))), source, attacker);
    }

    public class_1282 method_48812(class_1309 attacker) {
        // A class_1657 attacker gets "player_attack" here, whereas the game's method_48812 always
        // uses "mob_attack".
        return create(attacker instanceof class_1657 ? "player_attack" : "mob_attack", attacker, attacker);
    }

    public class_1282 method_48803(class_1665 arrow, class_1297 attacker) {
        return create("arrow", arrow, attacker);
    }

    public class_1282 explosion(class_1297 source, class_1297 attacker) {
        return create(attacker instanceof class_1657 ? "player_explosion" : "explosion", source, attacker);
    }

    public class_1282 generic() {
        return create("generic", null, null);
    }
}
