/*
 * Checks the mod's sulfur ore: how it gets lit, how its LIT and FUSE states count down to an
 * explosion, and how blasts chain from one ore to the next. Each test builds a fresh server world
 * with the ore at ORE through worldWithOre(). It then lights the ore either by a player's
 * interactBlock with an item in the main hand (use) or by setting blocks next to it, and advances
 * time with tick(). Outcomes are read from the block state's LIT, FUSE and luminance and from the
 * world's recorded sounds and explosions.
 */
package drarirel.mod_recardo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import drarirel.mod_recardo.block.ModBlocks;
import drarirel.mod_recardo.block.SulfurOreBlock;
import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SulfurOreTest {
  /**
   * This fixed position is the only state shared between tests; every other position used is an
   * offset from it.
   */
  private static final class_2338 ORE = new class_2338(0, 64, 0);

  @BeforeAll
  static void start() {
    Start.mod();
  }

  private static class_3218 worldWithOre() {
    class_3218 world = new class_3218();
    world.setBlockState(ORE, ModBlocks.SULFUR_ORE.method_9564());
    return world;
  }

  private static class_1269 use(class_3222 player, class_1799 stack, class_2338 pos) {
    player.setStackInHand(class_1268.field_5808, stack);
    // The hit result aims at the centre of pos (method_24953). The returned result is what the
    // tests compare with CONSUME or field_5811.
    return player.interactionManager.interactBlock(class_1268.field_5808, new class_3965(class_243.method_24953(pos), pos));
  }

  private static boolean lit(class_1937 world, class_2338 pos) {
    class_2680 state = world.method_8320(pos);
    // Checks the block type first, so a destroyed ore, now air, counts as unlit instead of having
    // LIT read from a state of another block.
    return state.method_27852(ModBlocks.SULFUR_ORE) && state.method_11654(SulfurOreBlock.LIT);
  }

  private static void tick(class_1937 world, int ticks) {
    for (int i = 0; i < ticks; i++) {
      world.tick();
    }
  }

  /** Flint and steel lights the ore; it flickers for ten steps of 10 ticks, then blows up at tick 110. */
  @Test
  void flintAndSteelLightsTheOreWhichBurnsDownAndExplodes() {
    class_3218 world = worldWithOre();
    class_3222 player = new class_3222(world);
    class_1799 flint = new class_1799(class_1802.field_8884);

    // Lighting sets LIT with FUSE 0 and luminance 7, plays one sound and leaves the flint's
    // method_7919 at 1.
    assertEquals(class_1269.CONSUME, use(player, flint, ORE));
    class_2680 state = world.method_8320(ORE);
    assertTrue(state.method_11654(SulfurOreBlock.LIT));
    assertEquals(0, state.method_11654(SulfurOreBlock.FUSE));
    assertEquals(7, state.getLuminance());
    assertEquals(1, flint.method_7919());
    assertEquals(List.of(class_3417.field_15079), world.sounds().stream().map(class_1937.Sound::sound).toList());

    // FUSE rises once every 10 ticks, so at tick t it is t / 10: 0 for ticks 1 to 9 and 10 for
    // ticks 100 to 109. Light alternates with each step: an even FUSE gives 7 and an odd one 0.
    // For example, tick 25 gives FUSE 2 and light 7, and tick 35 gives FUSE 3 and light 0.
    for (int t = 1; t < 110; t++) {
      world.tick();
      state = world.method_8320(ORE);
      int fuse = t / 10;
      assertEquals(fuse, state.method_11654(SulfurOreBlock.FUSE), "fuse at tick " + t);
      assertEquals(fuse % 2 == 0 ? 7 : 0, state.getLuminance(), "light at tick " + t);
    }
    assertTrue(world.explosions().isEmpty());
    // Tick 110, where t / 10 would reach 11, instead turns the ore to air and records one
    // explosion of power 4.0 at the block's centre.
    world.tick();
    assertTrue(world.method_8320(ORE).method_26215());
    assertEquals(1, world.explosions().size());
    assertEquals(4.0f, world.explosions().get(0).getPower());
    assertEquals(class_243.method_24953(ORE), world.explosions().get(0).getPosition());
  }

  /** A fire charge is used up; creative players keep both items; fire, soul fire and lava light it. */
  @Test
  void otherIgnitersLightTheOre() {
    class_3218 world = worldWithOre();
    class_3222 player = new class_3222(world);
    class_1799 charge = new class_1799(class_1802.field_8814);
    // In survival the single fire charge is used up and the stack becomes empty, whereas flint and
    // steel only takes damage.
    assertEquals(class_1269.CONSUME, use(player, charge, ORE));
    assertTrue(lit(world, ORE));
    assertTrue(charge.method_7960());

    // Each item gets its own world and creative player. Afterwards the stack must still hold one
    // item with no damage.
    for (class_1799 stack : List.of(new class_1799(class_1802.field_8884), new class_1799(class_1802.field_8814))) {
      class_3218 creativeWorld = worldWithOre();
      class_3222 creative = new class_3222(creativeWorld);
      creative.setGameMode(true, false);
      use(creative, stack, ORE);
      assertTrue(lit(creativeWorld, ORE));
      assertEquals(1, stack.method_7947());
      assertEquals(0, stack.method_7919());
    }

    // Each of the three blocks is tried two ways: set beside an existing ore at
    // ORE.method_10084(), and set first at ORE.method_10074() with the ore placed afterwards. No
    // tick runs in either case, so the lighting must happen inside setBlockState itself.
    for (class_2248 fire : List.of(class_2246.field_10036, class_2246.field_22089, class_2246.field_10164)) {
      class_3218 beside = worldWithOre();
      beside.setBlockState(ORE.method_10084(), fire.method_9564());
      assertTrue(lit(beside, ORE), "lit by a neighbouring " + fire);

      class_3218 placed = new class_3218();
      placed.setBlockState(ORE.method_10074(), fire.method_9564());
      placed.setBlockState(ORE, ModBlocks.SULFUR_ORE.method_9564());
      assertTrue(lit(placed, ORE), "lit when placed by " + fire);
    }
  }

  /** A burning ore's blast destroys the ore 3 blocks away, which lights the unlit ore beside it, 4 away. */
  @Test
  void blastThatDestroysAnOreLightsItsNeighbour() {
    class_3218 world = worldWithOre();
    // Three ores in a row along x: the one lit at ORE, one 3 blocks away that the first blast
    // destroys, and one 4 away that must survive that blast but be lit by losing its neighbour.
    class_2338 destroyed = ORE.method_10069(3, 0, 0);
    class_2338 next = ORE.method_10069(4, 0, 0);
    world.setBlockState(destroyed, ModBlocks.SULFUR_ORE.method_9564());
    world.setBlockState(next, ModBlocks.SULFUR_ORE.method_9564());
    use(new class_3222(world), new class_1799(class_1802.field_8884), ORE);

    // 110 ticks after lighting is the explosion tick found in the first test.
    tick(world, 110);
    assertTrue(world.method_8320(destroyed).method_26215());
    assertTrue(lit(world, next));
    // FUSE is 0 just after the first blast, so the neighbour's fuse starts there, and 110 more
    // ticks bring its own blast. That blast is the second entry in explosions(), at the centre of
    // next.
    assertEquals(0, world.method_8320(next).method_11654(SulfurOreBlock.FUSE));
    tick(world, 110);
    assertTrue(world.method_8320(next).method_26215());
    assertEquals(2, world.explosions().size());
    assertEquals(class_243.method_24953(next), world.explosions().get(1).getPosition());
  }

  /** Other items pass; a lit ore keeps its running fuse; nothing lights on a client world. */
  @Test
  void lightsOnlyUnlitOreOnTheServerWithTheRightItems() {
    class_3218 world = worldWithOre();
    class_3222 player = new class_3222(world);
    class_1799 sword = new class_1799(class_1802.field_8371);
    // The sword gets field_5811 and leaves the ore, the item count and the sound list untouched.
    assertEquals(class_1269.field_5811, use(player, sword, ORE));
    assertFalse(lit(world, ORE));
    assertEquals(1, sword.method_7947());
    assertTrue(world.sounds().isEmpty());

    // Lit at tick 0, the ore has FUSE 3 after 35 ticks (35 / 10). A second flint use then neither
    // resets the fuse nor plays a second sound, and 74 more ticks reach tick 109 with no blast.
    // The next tick, 110, explodes, the same deadline as an ore lit once.
    use(player, new class_1799(class_1802.field_8884), ORE);
    tick(world, 35);
    use(player, new class_1799(class_1802.field_8884), ORE);
    assertEquals(3, world.method_8320(ORE).method_11654(SulfurOreBlock.FUSE));
    assertEquals(1, world.sounds().size());
    tick(world, 74);
    assertTrue(world.explosions().isEmpty());
    world.tick();
    assertEquals(1, world.explosions().size());

    // A world built with true stands for the client. Neither the fire placed beside the ore nor
    // 120 ticks, past the 110-tick deadline, light either ore, and no sound or explosion is
    // recorded.
    class_1937 client = new class_1937(true);
    client.setBlockState(ORE, ModBlocks.SULFUR_ORE.method_9564());
    client.setBlockState(ORE.method_10084(), class_2246.field_10036.method_9564());
    client.setBlockState(ORE.method_10086(2), ModBlocks.SULFUR_ORE.method_9564());
    tick(client, 120);
    assertFalse(lit(client, ORE));
    assertFalse(lit(client, ORE.method_10086(2)));
    assertTrue(client.sounds().isEmpty() && client.explosions().isEmpty());
  }
}
