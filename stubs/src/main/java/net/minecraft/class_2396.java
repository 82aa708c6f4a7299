// Stand-in of Minecraft 1.20.1 particle/ParticleType (intermediary class_2396).
package net.minecraft;

public class class_2396<T extends class_2394> {
    private final class_2960 id;

    /**
     * The game's ParticleType takes no id; its id comes from the registry it is registered in.
     */
    public class_2396(class_2960 id) {
        this.id = id;
    }

    public class_2960 id() {
        return id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
