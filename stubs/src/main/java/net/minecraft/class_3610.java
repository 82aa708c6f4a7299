// Stand-in of Minecraft 1.20.1 fluid/FluidState (intermediary class_3610).
package net.minecraft;

public final class class_3610 {
    public static final class_3610 EMPTY = new class_3610("empty");
    // The stand-in's water and lava blocks are sources, so their fluid states are still.
    public static final class_3610 WATER = new class_3610("water");
    public static final class_3610 LAVA = new class_3610("lava");
    private final String name;

    static {
        class_3486.field_15517.add(WATER);
        class_3486.field_15518.add(LAVA);
    }

    private class_3610(String name) {
        this.name = name;
    }

    public boolean method_15767(class_6862<?> tag) {
        return tag.contains(this);
    }

    public boolean method_15769() {
        return this == EMPTY;
    }

    public boolean method_15771() {
        return this != EMPTY;
    }

    @Override
    public String toString() {
        return name;
    }
}
