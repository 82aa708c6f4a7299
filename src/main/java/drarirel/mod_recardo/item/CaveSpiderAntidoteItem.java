/*
 * Makes the antidote act the moment it is used rather than at the end of a use duration. On the
 * server, method_7836 clears DEADLY_BITE, resets the SpiderDoomAccess doom tick, plays the syringe
 * sound and consumes one item. method_7861 returns the stack unchanged, so finishing the 1-tick
 * use adds nothing more.
 */
package drarirel.mod_recardo.item;

import drarirel.mod_recardo.access.SpiderDoomAccess;
import drarirel.mod_recardo.effect.ModEffects;
import drarirel.mod_recardo.sound.ModSounds;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_3419;

public class CaveSpiderAntidoteItem extends class_1792 {
  public CaveSpiderAntidoteItem(class_1792.class_1793 settings) {
    super(settings);
  }

  @Override
  public class_1839 method_7853(class_1799 stack) {
    return class_1839.field_8952;
  }

  @Override
  public int method_7881(class_1799 stack) {
    return 1;
  }

  @Override
  public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
    class_1799 stack = user.method_5998(hand);

    // Only the side where field_9236 is false changes state. The client returns the same result,
    // with that flag passed as the second argument.
    if (!world.field_9236) {
      applyAntidote(world, user, stack);
    }

    return class_1271.method_29237(stack, world.field_9236);
  }

  @Override
  public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
    return stack;
  }

  private void applyAntidote(class_1937 world, class_1657 player, class_1799 stack) {
    boolean hasDeadlyBite = player.method_6059(ModEffects.DEADLY_BITE);

    if (hasDeadlyBite) {
      player.method_6016(ModEffects.DEADLY_BITE);
      if (player instanceof SpiderDoomAccess doomAccess) {
        // -1 is stored only when the effect was present and the player implements
        // SpiderDoomAccess. Without the effect, the doom tick is left as it is.
        doomAccess.modRecardo$setDoomTick(-1L);
      }
    }

    // The sound and the item cost both happen even when the player had no DEADLY_BITE.
    world.method_43128(
        null,
        player.method_23317(),
        player.method_23318(),
        player.method_23321(),
        ModSounds.SYRINGE_SQUIRT,
        class_3419.field_15248,
        1.0f,
        1.0f);

    // When method_31549's field_7477 is set, the stack keeps its count.
    if (!player.method_31549().field_7477) {
      stack.method_7934(1);
    }
  }
}
