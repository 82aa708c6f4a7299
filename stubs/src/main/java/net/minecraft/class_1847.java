// Stand-in of Minecraft 1.20.1 potion/Potions (intermediary class_1847).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1847 {
    private static final Map<String, class_1842> BY_NAME = new HashMap<>();
    public static final class_1842 field_8986 = register(new class_1842("regeneration"));

    private class_1847() {
    }

    private static class_1842 register(class_1842 potion) {
        BY_NAME.put(potion.name(), potion);
        return potion;
    }

    /**
     * Unknown names give null, not the game's empty potion.
     */
    public static class_1842 byName(String name) {
        return BY_NAME.get(name);
    }
}
