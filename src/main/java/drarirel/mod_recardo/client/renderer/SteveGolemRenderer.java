/*
 * Draws class_1439 entities with a SteveGolemModel baked from its own LAYER and a 0.5 shadow
 * radius, always using the golem_steve texture. The constructor adds two feature layers built from
 * the same context. Both protected overrides hand the entity to super.method_4071 after casting it
 * to class_1308, so an entity that is not a class_1308 throws ClassCastException there.
 */
package drarirel.mod_recardo.client.renderer;

import drarirel.mod_recardo.client.model.SteveGolemModel;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1439;
import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_927;
import net.minecraft.class_970;
import net.minecraft.class_989;

public class SteveGolemRenderer extends class_927<class_1439, class_591<class_1439>> {
  private static final class_2960 GOLEM_TEXTURE = class_2960.method_43902("mod_recardo", "textures/entity/golem_steve.png");

  public SteveGolemRenderer(class_5617.class_5618 context) {
    super(context, new SteveGolemModel(context.method_32167(SteveGolemModel.LAYER)), 0.5f);
    this.method_4046(new class_989(this, context.method_43338()));
    // class_970 takes two class_572 models, baked from the class_5602 field_27579 and field_27580
    // layers, plus the context's method_48481 value.
    this.method_4046(new class_970(this, new class_572(context.method_32167(class_5602.field_27579)),
        new class_572(context.method_32167(class_5602.field_27580)), context.method_48481()));
  }

  @Override
  public class_2960 method_3931(class_1439 entity) {
    return GOLEM_TEXTURE;
  }

  protected boolean method_4055(class_1309 entity) {
    return super.method_4071((class_1308) entity);
  }

  protected boolean method_3921(class_1297 entity) {
    return super.method_4071((class_1308) entity);
  }
}
