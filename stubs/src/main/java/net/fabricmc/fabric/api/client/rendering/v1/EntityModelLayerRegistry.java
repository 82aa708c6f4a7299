// Stand-in of Fabric API client/rendering/v1/EntityModelLayerRegistry: records layer providers.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_5601;
import net.minecraft.class_5602;
import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_572;

public final class EntityModelLayerRegistry {
    private static final Map<class_5601, TexturedModelDataProvider> PROVIDERS = new LinkedHashMap<>();

    static {
        // The vanilla armour layers the game itself would provide.
        registerModelLayer(class_5602.field_27579,
                () -> class_5607.method_32110(class_572.getModelData(new class_5605(0.5f)), 64, 32));
        registerModelLayer(class_5602.field_27580,
                () -> class_5607.method_32110(class_572.getModelData(new class_5605(1.0f)), 64, 32));
    }

    public static void registerModelLayer(class_5601 layer, TexturedModelDataProvider provider) {
        // A repeated layer replaces the earlier provider here; Fabric API throws instead of
        // replacing.
        PROVIDERS.put(layer, provider);
    }

    public static Map<class_5601, TexturedModelDataProvider> providers() {
        return Collections.unmodifiableMap(PROVIDERS);
    }

    @FunctionalInterface
    public interface TexturedModelDataProvider {
        class_5607 createModelData();
    }
}
