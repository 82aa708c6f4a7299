// Stand-in of Minecraft 1.20.1 registry/Registry (intermediary class_2378).
package net.minecraft;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The game's registries reject additions once frozen; none of these is ever frozen, so adds
 * succeed at any time.
 */
public interface class_2378<T> {
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        ((Simple<V>) registry).add(id, entry);
        return entry;
    }

    class_2960 method_10221(T value);

    class_6880.class_6883<T> method_40290(class_5321<T> key);

    T get(class_2960 id);

    Set<class_2960> getIds();

    // An id <-> value map; registering an id twice fails as in the game.
    class Simple<T> implements class_2378<T> {
        private final class_5321<? extends class_2378<T>> key;
        private final Map<class_2960, class_6880.class_6883<T>> entries = new LinkedHashMap<>();
        private final Map<T, class_2960> ids = new IdentityHashMap<>();

        public Simple(class_5321<? extends class_2378<T>> key) {
            this.key = key;
        }

        public void add(class_2960 id, T value) {
            if (entries.containsKey(id)) {
                throw new IllegalStateException("Duplicate id " + id + " in " + key.getValue());
            }
            entries.put(id, new class_6880.class_6883<>(class_5321.method_29179(key, id), value));
            // A value already registered under another id just takes the new id here, while the
            // game's registry throws on a duplicate value.
            ids.put(value, id);
        }

        @Override
        public class_2960 method_10221(T value) {
            return ids.get(value);
        }

        @Override
        public class_6880.class_6883<T> method_40290(class_5321<T> key) {
            class_6880.class_6883<T> entry = entries.get(key.getValue());
            if (entry == null) {
                throw new IllegalStateException("Missing key in " + this.key.getValue() + ": " + key.getValue());
            }
            return entry;
        }

        @Override
        public T get(class_2960 id) {
            class_6880.class_6883<T> entry = entries.get(id);
            return entry == null ? null : entry.value();
        }

        @Override
        public Set<class_2960> getIds() {
            return Collections.unmodifiableSet(entries.keySet());
        }
    }

    // Answers the default entry for unknown ids and values, as a defaulted registry does.
    final class Defaulted<T> extends Simple<T> implements class_7922<T> {
        private final class_2960 defaultId;

        public Defaulted(class_5321<? extends class_2378<T>> key, class_2960 defaultId) {
            super(key);
            this.defaultId = defaultId;
        }

        @Override
        public class_2960 method_10221(T value) {
            class_2960 id = super.method_10221(value);
            return id == null ? defaultId : id;
        }

        @Override
        public T get(class_2960 id) {
            T value = super.get(id);
            return value == null ? super.get(defaultId) : value;
        }
    }
}
