// Stand-in of Minecraft 1.20.1 client/render/entity/EntityRendererFactory (intermediary class_5617).
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    class class_5618 {
        private final class_759 heldItemRenderer = new class_759();
        private final class_1092 modelManager = new class_1092();

        /** Bakes the layer registered in EntityModelLayerRegistry. */
        public class_630 method_32167(class_5601 layer) {
            // Only layers registered through the Fabric registry are found; the game also holds
            // every vanilla layer, which throws here unless it is registered.
            EntityModelLayerRegistry.TexturedModelDataProvider provider = EntityModelLayerRegistry.providers().get(layer);
            if (provider == null) {
                throw new IllegalArgumentException("No model for layer " + layer);
            }
            return provider.createModelData().createModel();
        }

        public class_759 method_43338() {
            return heldItemRenderer;
        }

        public class_1092 method_48481() {
            return modelManager;
        }
    }
}
