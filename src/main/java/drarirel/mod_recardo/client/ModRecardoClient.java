/*
 * Client entry point that registers SteveGolemModel's layer with getTexturedModelData as its
 * model-data factory. It also makes entity type class_1299.field_6147 draw with a new
 * SteveGolemRenderer for each renderer context.
 */
package drarirel.mod_recardo.client;

import drarirel.mod_recardo.client.model.SteveGolemModel;
import drarirel.mod_recardo.client.renderer.SteveGolemRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1299;

public class ModRecardoClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        EntityModelLayerRegistry.registerModelLayer(SteveGolemModel.LAYER, SteveGolemModel::getTexturedModelData);
        EntityRendererRegistry.register(class_1299.field_6147, (context) -> new SteveGolemRenderer(context));
    }
}
