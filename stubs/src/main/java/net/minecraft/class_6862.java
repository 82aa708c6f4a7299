// Stand-in of Minecraft 1.20.1 registry/tag/TagKey (intermediary class_6862).
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class class_6862<T> {
    private static final Map<class_5321<?>, Map<class_2960, class_6862<?>>> TAGS = new HashMap<>();
    private final class_2960 id;
    /**
     * The game's key holds no members; here each key keeps its own set, filled only by add.
     */
    private final Set<Object> members = new HashSet<>();

    private class_6862(class_2960 id) {
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return (class_6862<T>) TAGS.computeIfAbsent(registry, r -> new HashMap<>()).computeIfAbsent(id, class_6862::new);
    }

    public class_2960 id() {
        return id;
    }

    public boolean contains(Object value) {
        return members.contains(value);
    }

    public void add(Object value) {
        members.add(value);
    }

    @Override
    public String toString() {
        return "#" + id;
    }
}
