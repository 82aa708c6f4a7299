// Stand-in of Minecraft 1.20.1 block/entity/ChestBlockEntity (intermediary class_2595).
package net.minecraft;

import java.util.Arrays;

public class class_2595 extends class_2586 implements class_1263 {
    private final class_1799[] stacks = new class_1799[27];
    private class_2561 customName;

    public class_2595(class_2338 pos) {
        super(pos);
        Arrays.fill(stacks, class_1799.field_8037);
    }

    @Override
    public int method_5439() {
        return stacks.length;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    @Override
    public void setStack(int slot, class_1799 stack) {
        // Stores the stack as given; the game's chest first trims a count above the slot maximum.
        stacks[slot] = stack;
        method_5431();
    }

    // The name given to the chest (null when unnamed).
    public class_2561 method_5797() {
        return customName;
    }

    public void setCustomName(class_2561 customName) {
        this.customName = customName;
    }
}
