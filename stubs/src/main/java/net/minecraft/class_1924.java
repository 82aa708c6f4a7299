// Stand-in of Minecraft 1.20.1 world/EntityView (intermediary class_1924).
package net.minecraft;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The game's interface gives all four methods default bodies.
 */
public interface class_1924 {
    <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate);

    class_1657 method_8604(double x, double y, double z, double maxDistance, Predicate<class_1297> predicate);

    class_1657 method_18460(class_1297 entity, double maxDistance);

    class_1657 method_18470(UUID uuid);
}
