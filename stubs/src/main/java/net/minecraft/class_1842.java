// Stand-in of Minecraft 1.20.1 potion/Potion (intermediary class_1842).
package net.minecraft;

/**
 * Holds only a name; the game's potions also carry status effects.
 */
public class class_1842 {
    private final String name;

    public class_1842(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
