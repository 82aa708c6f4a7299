// Stand-in of Minecraft 1.20.1 entity/EntityType (intermediary class_1299).
package net.minecraft;

import java.util.function.Function;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1560> field_6091 = new class_1299<>(class_1560::new);
    public static final class_1299<class_1439> field_6147 = new class_1299<>(class_1439::new);
    private final Function<class_1937, T> factory;

    public class_1299(Function<class_1937, T> factory) {
        this.factory = factory;
    }

    /**
     * Never null here; Minecraft returns null for feature-disabled types.
     */
    public T method_5883(class_1937 world) {
        return factory.apply(world);
    }
}
