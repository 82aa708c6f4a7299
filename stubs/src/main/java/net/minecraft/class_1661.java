// Stand-in of Minecraft 1.20.1 entity/player/PlayerInventory (intermediary class_1661).
package net.minecraft;

public class class_1661 implements class_1263 {
    private final class_1799[] main = new class_1799[36];
    public int selectedSlot;
    private int changes;

    public class_1661() {
        java.util.Arrays.fill(main, class_1799.field_8037);
    }

    @Override
    public int method_5439() {
        // Covers only the 36 main slots, while the game's size is 41, including armor and offhand.
        return main.length;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return main[slot];
    }

    @Override
    public void setStack(int slot, class_1799 stack) {
        main[slot] = stack;
        method_5431();
    }

    @Override
    public void method_5431() {
        changes++;
    }
}
