// Stand-in of Minecraft 1.20.1 client/model/ModelPart (intermediary class_630).
package net.minecraft;

import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Keeps only pitch, yaw and children, with no cuboids or pivot.
 */
public class class_630 {
    public float field_3654;
    public float field_3675;
    private final Map<String, class_630> children;

    public class_630(Map<String, class_630> children) {
        this.children = children;
    }

    public class_630 getChild(String name) {
        class_630 child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }
}
