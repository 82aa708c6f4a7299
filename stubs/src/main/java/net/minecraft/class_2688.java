// Stand-in of Minecraft 1.20.1 state/State (intermediary class_2688).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;

public abstract class class_2688<O, S> {
    protected final O owner;
    private final Map<class_2769<?>, Comparable<?>> values;
    // Every state of the owner by its property values; set by the state manager that made this one.
    Map<Map<class_2769<?>, Comparable<?>>, S> family;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property.getName() + " as it does not exist in " + owner);
        }
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        if (values.containsKey(property)) {
            Map<class_2769<?>, Comparable<?>> wanted = new HashMap<>(values);
            wanted.put(property, value);
            S state = family.get(wanted);
            if (state != null) {
                return state;
            }
        }
        // Here an absent property and a value outside the family give the same message, while the
        // game says whether the property does not exist or the value is not allowed.
        throw new IllegalArgumentException("Cannot set property " + property.getName() + " to " + value + " on " + owner);
    }

    @Override
    public String toString() {
        if (values.isEmpty()) {
            return String.valueOf(owner);
        }
        StringJoiner text = new StringJoiner(",", owner + "[", "]");
        values.forEach((property, value) -> text.add(property.getName() + "=" + value));
        return text.toString();
    }
}
