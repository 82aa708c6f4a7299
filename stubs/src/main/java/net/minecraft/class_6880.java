// Stand-in of Minecraft 1.20.1 registry/entry/RegistryEntry (intermediary class_6880).
package net.minecraft;

public interface class_6880<T> {
    T value();

    /**
     * The game returns an Optional key; here the key comes bare.
     */
    class_5321<T> getKey();

    // Stand-in of RegistryEntry$Reference: a registered value with its key.
    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        public class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T value() {
            return value;
        }

        @Override
        public class_5321<T> getKey() {
            return key;
        }

        @Override
        public String toString() {
            return "Reference{" + key.getValue() + "=" + value + "}";
        }
    }
}
