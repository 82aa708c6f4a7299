/*
 * Builds the single DEADLY_BITE effect when the class loads and registers it under
 * mod_recardo:deadly_bite when registerAll runs. The nested effect class only passes
 * class_4081.field_18272 and the colour 0x3BE35F to its parent.
 */
package drarirel.mod_recardo.effect;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_7923;

public final class ModEffects {
  public static final class_1291 DEADLY_BITE = new DeadlyBiteEffect();

  private ModEffects() {}

  public static void registerAll() {
    class_2378.method_10230(class_7923.field_41174, new class_2960("mod_recardo", "deadly_bite"), DEADLY_BITE);
  }

  private static final class DeadlyBiteEffect extends class_1291 {
    private DeadlyBiteEffect() {
      super(class_4081.field_18272, 0x3BE35F);
    }
  }
}
