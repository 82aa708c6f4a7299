// Stand-in of Minecraft 1.20.1 potion/PotionUtil (intermediary class_1844).
package net.minecraft;

public final class class_1844 {
    private class_1844() {
    }

    public static class_1799 method_8061(class_1799 stack, class_1842 potion) {
        // The game writes the potion's id into the stack's NBT instead.
        stack.potion = potion;
        return stack;
    }

    public static class_1842 getPotion(class_1799 stack) {
        return stack.potion;
    }
}
