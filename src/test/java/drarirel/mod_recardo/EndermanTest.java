/*
 * Runs endermen in server worlds and checks five things: a hit that lands blinds, a ridden boat is
 * left, and an enderman at or below 45% health splits off two tagged clones and teleports away.
 * The block on its eye line to a hidden player is carried to ground two or three blocks out. Each
 * test builds its own world. clones() tells clones from the original only by CLONE_TAG, and tests
 * add that tag by hand to make an enderman act as a clone. In endermanWithHiddenPlayer, the floor
 * hole and the wall position decide where the block may land.
 */
package drarirel.mod_recardo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1560;
import net.minecraft.class_1642;
import net.minecraft.class_1690;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4970;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EndermanTest {
  /**
   * This must match the tag the mod puts on its clones, since clones() and the clone tests go by
   * this tag alone.
   */
  private static final String CLONE_TAG = "mod_recardo_fake_clone";
  // On the eye line from an enderman at (0.5, 0, 0.5) to a player at (6.5, 0, 0.5).
  private static final class_2338 WALL = new class_2338(3, 2, 0);
  private static class_2248 stone;

  @BeforeAll
  static void start() {
    Start.mod();
    // One block object, made after Start.mod() has run, serves as the floor in every test.
    stone = new class_2248(class_4970.class_2251.method_9637().method_9629(1.5f, 6.0f));
  }

  private static List<class_1560> clones(class_1937 world) {
    return world.getEntities().stream().filter(e -> e instanceof class_1560 && e.method_5752().contains(CLONE_TAG))
        .map(e -> (class_1560) e).toList();
  }

  /** A floor with a hole under (0, -1, -2), the barricade at WALL, the player hidden 6 blocks away. */
  private static class_1560 endermanWithHiddenPlayer(class_2248 barricade) {
    class_3218 world = new class_3218();
    for (int x = -3; x <= 3; x++) {
      for (int z = -3; z <= 3; z++) {
        // Only (0, -1, -2) is skipped, so 48 of the 49 floor cells get stone and the spot two
        // blocks north has nothing beneath it.
        if (x != 0 || z != -2) {
          world.setBlockState(new class_2338(x, -1, z), stone.method_9564());
        }
      }
    }
    world.setBlockState(WALL, barricade.method_9564());
    class_3222 player = Start.spawn(world, new class_3222(world), 6.5, 0.5);
    class_1560 enderman = Start.spawn(world, new class_1560(world), 0.5, 0.5);
    enderman.method_5980(player);
    return enderman;
  }

  @Test
  void endermanBlindsLeavesItsBoatThenClonesAndTeleportsAwayWhenHurt() {
    class_3218 world = new class_3218();
    world.setBlockState(new class_2338(-8, -1, 0), stone.method_9564()); // ground 8 blocks west
    class_3222 player = Start.spawn(world, new class_3222(world), 2.5, 0.5);
    class_1560 enderman = Start.spawn(world, new class_1560(world), 0.5, 0.5);
    enderman.method_5980(player);
    // The boat is spawned at the enderman's own spot, and the enderman rides it before the first
    // tick.
    enderman.startRiding(Start.spawn(world, new class_1690(world), 0.5, 0.5));

    world.tick();
    assertNull(enderman.method_5854());
    // The player is 2 blocks away and takes one hit on that tick: 20 - 7 leaves 13, and the
    // blindness lasts 80 ticks.
    assertEquals(13.0f, player.method_6032());
    assertEquals(80, player.getStatusEffect(class_1294.field_5919).getDuration());

    player.method_5814(6.5, 0, 0.5);
    enderman.method_5643(world.damageSources().method_48812(player), 22.0f); // 18 of 40: 45%
    // After this tick, both clones are within 1.5 blocks of the enderman's start in x and z, with
    // 20 health and the player as target. The enderman lands at (-7.5, 0.5), above the only ground
    // block at (-8, -1, 0).
    world.tick();
    List<class_1560> clones = clones(world);
    assertEquals(2, clones.size());
    for (class_1560 clone : clones) {
      assertTrue(Math.abs(clone.getX() - 0.5) <= 1.5 && Math.abs(clone.getZ() - 0.5) <= 1.5);
      assertEquals(20.0f, clone.method_6032());
      assertSame(player, clone.method_5968());
    }
    assertEquals(-7.5, enderman.getX(), 1e-9);
    assertEquals(0.5, enderman.getZ(), 1e-9);
  }

  @Test
  void onlyAnEndermanHitThatLandsBlinds() {
    class_3218 world = new class_3218();
    class_3222 player = Start.spawn(world, new class_3222(world), 1.5, 0.5);
    class_1560 enderman = Start.spawn(world, new class_1560(world), 0.5, 0.5);
    // In the mode set here, the enderman's attack returns false and no blindness is applied.
    player.setGameMode(true, false);
    assertFalse(enderman.method_6121(player));
    assertNull(player.getStatusEffect(class_1294.field_5919));

    player.setGameMode(false, false);
    // The class_1642 hit does land, yet it gives no blindness: only an enderman's hit blinds.
    assertTrue(Start.spawn(world, new class_1642(world), 0.5, 1.5).method_6121(player));
    assertNull(player.getStatusEffect(class_1294.field_5919));
  }

  @Test
  void theBlockHidingThePlayerMovesToGroundTwoOrThreeOutOncePerTenTicks() {
    class_1937 world = endermanWithHiddenPlayer(stone).method_37908();
    // The first tick is already a move tick, so the barricade leaves WALL at once.
    world.tick();
    assertTrue(world.method_8320(WALL).method_26215());
    // North 2 has no ground beneath, so south 2 is the first fit.
    assertTrue(world.method_8320(new class_2338(0, 0, -2)).method_26215());
    assertSame(stone, world.method_8320(new class_2338(0, 0, 2)).method_26204());

    // A fresh block at WALL survives the next nine ticks and is moved on the tenth, so moves come
    // at most once per ten ticks.
    world.setBlockState(WALL, stone.method_9564());
    for (int i = 1; i < 10; i++) {
      world.tick();
      assertSame(stone, world.method_8320(WALL).method_26204(), "tick " + i);
    }
    world.tick();
    assertTrue(world.method_8320(WALL).method_26215());
  }

  @Test
  void noBlockMovesWithoutMobGriefingNorBedrockNorBlockEntitiesNorForAClone() {
    class_2248 chest = new class_2248(class_4970.class_2251.method_9637().method_9629(2.5f, 2.5f).blockEntity());
    class_1560 noGriefing = endermanWithHiddenPlayer(stone);
    // The game rule class_1928.field_19388 is turned off in this enderman's world only.
    noGriefing.method_37908().method_8450().setBoolean(class_1928.field_19388, false);
    class_1560 clone = endermanWithHiddenPlayer(stone);
    clone.method_5780(CLONE_TAG);
    // Each of the four endermen has its own world: griefing off, a tagged clone, a field_9987
    // barricade, and a block with a block entity. One tick must leave every barricade in place.
    for (class_1560 enderman : List.of(noGriefing, clone, endermanWithHiddenPlayer(class_2246.field_9987),
        endermanWithHiddenPlayer(chest))) {
      class_1937 world = enderman.method_37908();
      class_2248 barricade = world.method_8320(WALL).method_26204();
      world.tick();
      assertSame(barricade, world.method_8320(WALL).method_26204());
    }
  }

  @Test
  void clonesComeAtOrBelow45PercentHealthLive200TicksAndReturnAfter220() {
    class_3218 world = new class_3218();
    world.setBlockState(new class_2338(-8, -1, 0), stone.method_9564());
    // The second retreat aims at (-7.5, 0, -7.5): ground there, but a block at head height.
    world.setBlockState(new class_2338(-8, -1, -8), stone.method_9564());
    world.setBlockState(new class_2338(-8, 1, -8), stone.method_9564());
    class_3222 player = Start.spawn(world, new class_3222(world), 6.5, 0.5);
    class_1560 enderman = Start.spawn(world, new class_1560(world), 0.5, 0.5);
    enderman.method_5980(player);
    // 19 of 40 is 47.5%, above the 45% line, so no clones appear and the enderman stays at x 0.5.
    enderman.method_5643(world.damageSources().generic(), 21.0f); // 19 of 40
    world.tick();
    assertEquals(0, clones(world).size());
    assertEquals(0.5, enderman.getX(), 1e-9);

    // 18 of 40 is exactly 45%, so the limit is inclusive.
    enderman.method_5643(world.damageSources().generic(), 1.0f); // 18 of 40
    world.tick();
    assertEquals(2, clones(world).size());
    // In sight 6 blocks from the enderman's new spot, out of the clones' reach.
    player.method_5814(-7.5, 0, 6.5);
    // Counting from the tick that made them, the clones are still present after 199 more ticks and
    // gone on the 200th.
    for (int tick = 1; tick < 200; tick++) {
      world.tick();
    }
    assertEquals(2, clones(world).size());
    world.tick();
    assertEquals(0, clones(world).size());
    // Ticks 201 to 219 pass with no clones, and the 220th brings a new pair.
    for (int tick = 201; tick < 220; tick++) {
      world.tick();
    }
    assertEquals(0, clones(world).size());
    world.tick();
    assertEquals(2, clones(world).size());
    assertEquals(0.5, enderman.getZ(), 1e-9); // no teleport into the block
  }

  @Test
  void aCloneTakesTheNearestPlayerAndStrikesButNeverClonesOrTeleports() {
    class_3218 world = new class_3218();
    class_3222 farPlayer = Start.spawn(world, new class_3222(world), 10.5, 0.5);
    class_3222 player = Start.spawn(world, new class_3222(world), 2.5, 0.5);
    class_1560 clone = Start.spawn(world, new class_1560(world), 0.5, 0.5);
    clone.method_5780(CLONE_TAG);
    // 10 of 40 is 25%, well under 45%, yet a tagged enderman never splits.
    clone.method_5643(world.damageSources().generic(), 30.0f); // 10 of 40

    world.tick();
    // Of the players at 2 and 10 blocks, it takes the nearer one. A 7-point hit blinds that
    // player, and the far player keeps 20 health.
    assertSame(player, clone.method_5968());
    assertEquals(13.0f, player.method_6032());
    assertEquals(80, player.getStatusEffect(class_1294.field_5919).getDuration());
    assertEquals(20.0f, farPlayer.method_6032());
    // Only one class_1560 exists after the tick, and x stays 0.5: the clone made no clones and did
    // not teleport.
    assertEquals(1, world.getEntities().stream().filter(e -> e instanceof class_1560).count());
    assertEquals(0.5, clone.getX(), 1e-9);
  }
}
