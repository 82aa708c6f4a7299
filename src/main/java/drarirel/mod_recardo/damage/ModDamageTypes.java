/*
 * Holds one registry key, mod_recardo:deadly_venom, in the class_7924.field_42534 registry. The
 * private constructor keeps the holder from being instantiated.
 */
package drarirel.mod_recardo.damage;

import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public final class ModDamageTypes {
  public static final class_5321<class_8110> DEADLY_VENOM = class_5321.method_29179(
      class_7924.field_42534,
      new class_2960("mod_recardo", "deadly_venom"));

  private ModDamageTypes() {}
}
