// Stand-in of Minecraft 1.20.1 client/model/ModelData (intermediary class_5609).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5609 {
    public final Part root = new Part(0, 0, 0, class_5605.field_27715);

    /** A named part definition: its cuboid size grown by the dilation on each side, and its children. */
    public static final class Part {
        public final float width;
        public final float height;
        public final float depth;
        public final Map<String, Part> children = new LinkedHashMap<>();

        Part(float width, float height, float depth, class_5605 dilation) {
            this.width = width + 2 * dilation.amount;
            this.height = height + 2 * dilation.amount;
            this.depth = depth + 2 * dilation.amount;
        }

        /**
         * Takes a box size and dilation in place of the game's cuboid builder and transform, so
         * parts get no pivot, offset or texture coordinates, and baking keeps none of the sizes.
         */
        public Part addChild(String name, float width, float height, float depth, class_5605 dilation) {
            Part child = new Part(width, height, depth, dilation);
            children.put(name, child);
            return child;
        }

        class_630 bake() {
            Map<String, class_630> parts = new LinkedHashMap<>();
            children.forEach((name, child) -> parts.put(name, child.bake()));
            return new class_630(parts);
        }
    }
}
