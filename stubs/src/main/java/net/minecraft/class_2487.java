// Stand-in of Minecraft 1.20.1 nbt/NbtCompound (intermediary class_2487).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    /** Values: Byte (type 1), Integer (3), Long (4), String (8) or a nested class_2520. */
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public class_2487() {
    }

    private static byte typeOf(Object value) {
        if (value instanceof Byte) return 1;
        if (value instanceof Integer) return 3;
        if (value instanceof Long) return 4;
        if (value instanceof String) return 8;
        return value instanceof class_2520 e ? e.getType() : 0;
    }

    @Override
    public byte getType() {
        return 10;
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    /**
     * Type 99 gets no special case here, while the game's compound treats it as matching any
     * numeric type.
     */
    public boolean method_10573(String key, int type) {
        return typeOf(entries.get(key)) == type;
    }

    public void method_10551(String key) {
        entries.remove(key);
    }

    public class_2520 method_10566(String key, class_2520 element) {
        Object old = entries.put(key, element);
        return old instanceof class_2520 e ? e : null;
    }

    public void method_10569(String key, int value) {
        entries.put(key, value);
    }

    public int method_10550(String key) {
        return entries.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public void method_10556(String key, boolean value) {
        entries.put(key, (byte) (value ? 1 : 0));
    }

    /**
     * Reads the whole int, so a stored int of 256 gives true here, while the game reads only the
     * low byte and gives false.
     */
    public boolean method_10577(String key) {
        return entries.get(key) instanceof Number n && n.intValue() != 0;
    }

    public void method_10544(String key, long value) {
        entries.put(key, value);
    }

    public long method_10537(String key) {
        return entries.get(key) instanceof Number n ? n.longValue() : 0L;
    }

    public void putString(String key, String value) {
        entries.put(key, value);
    }

    public String getString(String key) {
        return entries.get(key) instanceof String s ? s : "";
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /** The list under key if its elements have the given type (or it is empty), else a new empty list. */
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.getHeldType() == type)) {
            return list;
        }
        return new class_2499();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 c && c.entries.equals(entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
