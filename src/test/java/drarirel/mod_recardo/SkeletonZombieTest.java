/*
 * Drives a fresh test world tick by tick to check how skeletons and zombies fight a player target.
 * At short range skeletons back away and shoot; between 9 and 17 blocks they leave their movement
 * alone; from 20 blocks they walk in. Zombies speed up, shoot when given a bow, and strike when
 * close. Each test spawns mobs and players with the helpers, sets targets, ticks, then reads
 * method_6032 values (20 before any hit here), navigation, sprint flags and the world's sound log.
 */
package drarirel.mod_recardo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1613;
import net.minecraft.class_1642;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5134;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SkeletonZombieTest {
  @BeforeAll
  static void start() {
    Start.mod();
  }

  /**
   * Places the mob at height 0 and adds it to the world; when bow is set, it first gets a
   * field_8102 stack in the field_6173 slot.
   */
  private static <T extends class_1308> T spawn(class_3218 world, T mob, double x, double z, boolean bow) {
    if (bow) {
      mob.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8102));
    }
    mob.method_5814(x, 0, z);
    world.method_8649(mob);
    return mob;
  }

  private static class_3222 player(class_3218 world, double x, double z) {
    class_3222 player = new class_3222(world);
    player.method_5814(x, 0, z);
    world.method_8649(player);
    return player;
  }

  private static void tick(class_3218 world, int times) {
    for (int i = 0; i < times; i++) {
      world.tick();
    }
  }

  /**
   * The world's sound log accumulates, so this is the total of field_14600 sounds since the world
   * was made, not a count for the last tick.
   */
  private static long shots(class_3218 world) {
    return world.sounds().stream().filter(s -> s.sound() == class_3417.field_14600).count();
  }

  /**
   * An arrow hit means the latest damage source is named "arrow", comes directly from a class_1667
   * entity, and credits the shooter through method_5529.
   */
  private static void assertArrowHit(class_1309 victim, class_1309 shooter) {
    class_1282 source = victim.getRecentDamageSource();
    assertEquals("arrow", source.getName());
    assertTrue(source.getSource() instanceof class_1667);
    assertSame(shooter, source.method_5529());
  }

  private static class_1324 speed(class_1309 mob) {
    return mob.method_5996(class_5134.field_23719);
  }

  @Test
  void skeletonKitesAndShootsItsPlayerTarget() {
    class_3218 world = new class_3218();
    class_1613 skeleton = spawn(world, new class_1613(world), 0, 0, true);
    class_3222 player = player(world, 5, 0);
    skeleton.method_5980(player);

    world.tick();
    assertTrue(skeleton.isSprinting());
    // Pushed 0.16 away from the player, then damped once (x 0.6) by the move.
    assertEquals(-0.16 * 0.6, skeleton.method_18798().field_1352, 1e-9);
    // With the player at x 5 and the skeleton at 0, the destination is the mirror point x −5,
    // walked to at speed 1.15.
    assertEquals(new class_243(-5, 0, 0), skeleton.method_5942().getDestination());
    assertEquals(1.15, skeleton.method_5942().getSpeed());
    assertEquals(15, player.method_6032());
    assertArrowHit(player, skeleton);
    assertEquals(1, shots(world));
    assertTrue(skeleton.field_6252);
    assertTrue(skeleton.method_6115());
    assertTrue(world.getEntities().stream().noneMatch(e -> e instanceof class_1667));

    // The method_6115 flag holds through ticks 2 to 8 and clears on tick 9.
    tick(world, 7);
    assertTrue(skeleton.method_6115());
    tick(world, 1);
    assertFalse(skeleton.method_6115());

    // Ticks 10 to 18 deal nothing; the second arrow lands on tick 19, 18 ticks after the first.
    tick(world, 9);
    assertEquals(15, player.method_6032());
    tick(world, 1);
    assertEquals(10, player.method_6032());

    // At 20 blocks the skeleton stops sprinting and paths straight to the player at speed 1.0.
    player.method_5814(skeleton.getX() + 20, 0, skeleton.getZ());
    world.tick();
    assertFalse(skeleton.isSprinting());
    assertEquals(player.method_19538(), skeleton.method_5942().getDestination());
    assertEquals(1.0, skeleton.method_5942().getSpeed());
  }

  @Test
  void skeletonLeavesItsMovementAloneFrom9To17Blocks() {
    class_3218 world = new class_3218();
    class_1613 skeleton = spawn(world, new class_1613(world), 0, 0, false);
    class_3222 player = player(world, 9, 0);
    skeleton.method_5980(player);
    // The sprint flag and a path to (0, 0, −30) at 0.7 are preset, and ticks at 9 and then 17
    // blocks must leave them, with zero velocity. The final 15 shows that one arrow landed over
    // both ticks.
    skeleton.method_5728(true);
    skeleton.method_5942().method_6337(0, 0, -30, 0.7);

    world.tick();
    player.method_5814(17, 0, skeleton.getZ());
    world.tick();
    assertTrue(skeleton.isSprinting());
    assertEquals(new class_243(0, 0, -30), skeleton.method_5942().getDestination());
    assertEquals(0.7, skeleton.method_5942().getSpeed());
    assertEquals(new class_243(0, 0, 0), skeleton.method_18798());
    assertEquals(15, player.method_6032());
  }

  @Test
  void zombiePressesInAndShootsWithABow() {
    class_3218 world = new class_3218();
    class_1642 zombie = spawn(world, new class_1642(world), 0, 0, true);
    class_1642 fast = spawn(world, new class_1642(world), 0, 20, false);
    speed(zombie).method_6192(0.23);
    speed(fast).method_6192(0.4);
    class_3222 player = player(world, 5, 0);
    zombie.method_5980(player);

    world.tick();
    // The base value 0.23 becomes 0.33 for the zombie with a target, while the zombie without one
    // keeps its 0.4.
    assertEquals(0.33, speed(zombie).method_6201());
    assertEquals(0.4, speed(fast).method_6201());
    assertTrue(zombie.isSprinting());
    assertEquals(16, player.method_6032());
    assertArrowHit(player, zombie);
    assertEquals(1, shots(world));

    // Ticks 2 to 20 deal nothing; the next arrow lands on tick 21, 20 ticks after the first, for 4
    // again.
    tick(world, 19);
    assertEquals(16, player.method_6032());
    tick(world, 1);
    assertEquals(12, player.method_6032());

    // At 1.5 blocks the zombie stops sprinting and strikes instead, for 3 on each of the next two
    // ticks, from a source named "mob" that credits it.
    player.method_5814(1.5, 0, 0);
    world.tick();
    assertFalse(zombie.isSprinting());
    assertEquals(9, player.method_6032());
    assertEquals("mob", player.getRecentDamageSource().getName());
    assertSame(zombie, player.getRecentDamageSource().method_5529());
    world.tick();
    assertEquals(6, player.method_6032());
  }

  @Test
  void aPlayerBehindABlockIsNeitherShotNorStruck() {
    class_3218 world = new class_3218();
    class_3222 player = player(world, 12.5, 0.5);
    class_1308[] mobs = {spawn(world, new class_1613(world), 0.5, 0.5, false),
        spawn(world, new class_1642(world), 12.5, 10.5, true), spawn(world, new class_1642(world), 14.5, 0.5, false)};
    // Each block sits at height 1 between one mob and the player, so on the first tick nobody is
    // hit.
    class_2338[] walls = {new class_2338(6, 1, 0), new class_2338(12, 1, 5), new class_2338(13, 1, 0)};
    for (int i = 0; i < 3; i++) {
      mobs[i].method_5980(player);
      world.setBlockState(walls[i], class_2246.field_10205.method_9564());
    }
    world.tick();
    assertEquals(20, player.method_6032());
    for (class_2338 wall : walls) {
      // Once field_10124 replaces each block, the next tick lands all three hits. That is 5 from
      // the skeleton's arrow, 4 from the bow zombie's arrow and 3 from the strike of the zombie 2
      // blocks away.
      world.setBlockState(wall, class_2246.field_10124.method_9564());
    }
    world.tick();
    assertEquals(20 - 5 - 4 - 3, player.method_6032());
  }

  @Test
  void deadOrNonPlayerTargetsAreLeftAlone() {
    class_3218 world = new class_3218();
    class_1613 skeleton = spawn(world, new class_1613(world), 0, 0, true);
    class_1642 zombie = spawn(world, new class_1642(world), 2, 0, true);
    class_3222 player = player(world, 0, 2);
    // 20 generic damage brings the player down to 0 before any target is set.
    player.method_5643(world.damageSources().generic(), 20);

    // First the two target each other, then both the dead player.
    for (class_1309[] targets : new class_1309[][] {{zombie, skeleton}, {player, player}}) {
      skeleton.method_5980(targets[0]);
      zombie.method_5980(targets[1]);
      // Sprint flags are forced on before each tick; the skeleton keeps its flag and gains no
      // destination, while the zombie's flag is cleared.
      skeleton.method_5728(true);
      zombie.method_5728(true);
      world.tick();
      assertTrue(skeleton.isSprinting());
      assertNull(skeleton.method_5942().getDestination());
      assertFalse(zombie.isSprinting());
      assertEquals(20, skeleton.method_6032());
      assertEquals(20, zombie.method_6032());
      // Because the sound log is cumulative, this 0 covers both rounds.
      assertEquals(0, shots(world));
    }
  }

  @Test
  void aRefusedArrowDealsNothingAndIsRetriedNextTick() {
    class_3218 world = new class_3218();
    class_1613 skeleton = spawn(world, new class_1613(world), 0, 0, false);
    class_1642 zombie = spawn(world, new class_1642(world), 0, 10, true);
    class_3222 player = player(world, 12, 0);
    skeleton.method_5980(player);
    zombie.method_5980(player);

    // With spawns refused, neither shot counts: there is no damage and no sound, and field_6252
    // stays false for both shooters.
    world.refuseSpawns(true);
    world.tick();
    assertEquals(20, player.method_6032());
    assertEquals(0, shots(world));
    assertFalse(skeleton.field_6252 || zombie.field_6252);

    // As soon as spawns are allowed, the very next tick lands both shots, 5 plus 4 damage and two
    // sounds, without a wait in between.
    world.refuseSpawns(false);
    world.tick();
    assertEquals(20 - 5 - 4, player.method_6032());
    assertEquals(2, shots(world));
  }
}
