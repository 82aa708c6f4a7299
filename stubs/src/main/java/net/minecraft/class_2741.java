// Stand-in of Minecraft 1.20.1 state/property/Properties (intermediary class_2741).
package net.minecraft;

public final class class_2741 {
    public static final class_2746 field_12548 = new class_2746("lit");

    private class_2741() {
    }
}
