// Stand-in of Minecraft 1.20.1 item/ItemStack (intermediary class_1799).
package net.minecraft;

import java.util.function.Consumer;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;
    private int damage;
    class_1842 potion;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public static class_1799 method_7915(class_2487 nbt) {
        class_1792 item = class_7923.field_41178.get(class_2960.parse(nbt.getString("id")));
        class_1799 stack = new class_1799(item, nbt.method_10550("Count"));
        stack.damage = nbt.method_10550("Damage");
        if (nbt.method_10545("Potion")) {
            stack.potion = class_1847.byName(nbt.getString("Potion"));
        }
        return stack.method_7960() ? field_8037 : stack;
    }

    public class_2487 method_7953(class_2487 nbt) {
        nbt.putString("id", class_7923.field_41178.method_10221(method_7909()).toString());
        // Writes Count as an int and puts Damage and Potion at the top level, while the game
        // writes a byte count and keeps damage and potion in the tag compound.
        nbt.method_10569("Count", count);
        if (damage > 0) {
            nbt.method_10569("Damage", damage);
        }
        if (potion != null) {
            nbt.putString("Potion", potion.name());
        }
        return nbt;
    }

    public boolean method_7960() {
        return item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return tag.contains(method_7909());
    }

    public boolean method_19267() {
        return !method_7960() && item.method_19263();
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 part = method_46651(taken);
        method_7934(taken);
        return part;
    }

    public class_1799 method_7972() {
        return method_46651(count);
    }

    public class_1799 method_46651(int count) {
        if (method_7960() || count <= 0) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        copy.potion = potion;
        return copy;
    }

    public boolean method_7963() {
        return !method_7960() && item.getMaxDamage() > 0;
    }

    public int method_7936() {
        return method_7909().getMaxDamage();
    }

    public int method_7919() {
        return damage;
    }

    // Wear that reaches the item's max damage breaks the stack; a creative player spends none.
    public <T extends class_1309> void method_7956(int amount, T entity, Consumer<T> breakCallback) {
        if (!method_7963() || entity instanceof class_1657 player && player.method_31549().field_7477) {
            return;
        }
        // Adds the full amount, with no Unbreaking chance to skip wear as the game has.
        damage += amount;
        if (damage >= method_7936()) {
            breakCallback.accept(entity);
            method_7934(1);
            damage = 0;
        }
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
