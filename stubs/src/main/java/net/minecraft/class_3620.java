// Stand-in of Minecraft 1.20.1 block/MapColor (intermediary class_3620).
package net.minecraft;

public final class class_3620 {
    public static final class_3620 field_16023 = new class_3620(0x707070);
    public final int color;

    private class_3620(int color) {
        this.color = color;
    }
}
