// Stand-in of Minecraft 1.20.1 item/Item (intermediary class_1792).
package net.minecraft;

public class class_1792 implements class_1935 {
    private final int maxCount;
    private final int maxDamage;
    private final class_4174 food;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
        this.food = settings.food;
    }

    @Override
    public class_1792 asItem() {
        return this;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    // Food starts being eaten; any other plain item does nothing, and the stack in hand passes.
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // Starts eating without a hunger check, while the game fails unless the player can eat or
        // the food is always edible.
        if (method_19263()) {
            user.method_6019(hand);
            return new class_1271<>(class_1269.CONSUME, stack);
        }
        return new class_1271<>(class_1269.field_5811, stack);
    }

    public class_1839 method_7853(class_1799 stack) {
        return method_19263() ? class_1839.EAT : class_1839.field_8952;
    }

    // Food is eaten once its use time runs out: one item is used up.
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Only removes one item, even for a creative player; the game's eating also restores
        // hunger and keeps the item in creative.
        if (method_19263()) {
            stack.method_7934(1);
        }
        return stack;
    }

    public int method_7881(class_1799 stack) {
        // Every food takes 32 ticks here, while the game gives snack foods 16.
        return method_19263() ? 32 : 0;
    }

    public boolean method_19263() {
        return food != null;
    }

    public class_4174 method_19264() {
        return food;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.method_10221(this));
    }

    public static class class_1793 {
        int maxCount = 64;
        int maxDamage;
        class_4174 food;

        public class_1793() {
        }

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        // A damageable item stacks to one.
        public class_1793 maxDamage(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxCount = 1;
            return this;
        }

        public class_1793 food(class_4174 food) {
            this.food = food;
            return this;
        }
    }
}
