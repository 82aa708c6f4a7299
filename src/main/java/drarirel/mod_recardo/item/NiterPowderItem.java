package drarirel.mod_recardo.item;

import net.minecraft.class_1792;

/**
 * Niter ground to powder: a plain crafting material with no use of its own.
 */
public class NiterPowderItem extends class_1792 {
  public NiterPowderItem(class_1792.class_1793 settings) {
    super(settings);
  }
}
