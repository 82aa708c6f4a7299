/*
 * Checks how the mod makes villagers fight. They chase zombies in view, strike back at players who
 * hurt them, and turn on players who break house blocks, take their bed, take from a chest or
 * sleep in their bed. Creative and spectator players are left out. Each test works on the world
 * field, which JUnit builds anew for every test instance, and places entities with at() and blocks
 * with put(). A villager's target is read from its navigation destination, which must equal the
 * target's position. Anger shows as a matching particle and sound in the world's records.
 */
package drarirel.mod_recardo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1642;
import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2595;
import net.minecraft.class_2742;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3481;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5134;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class VillagerTest {
  /**
   * JUnit creates a new instance for each test method, so every test starts from an empty world
   * that all the helpers below add to.
   */
  private final class_3218 world = new class_3218();

  @BeforeAll
  static void start() {
    Start.mod();
  }

  private <T extends class_1297> T at(T entity, double x, double z) {
    // Adds 0.5 to x and z, so block coordinates put the entity at that block's centre; for
    // example, (4, 0) becomes (4.5, 0, 0.5).
    entity.method_5814(x + 0.5, 0, z + 0.5);
    world.method_8649(entity);
    return entity;
  }

  private class_1646 villager(double x, double z) {
    return at(new class_1646(world), x, z);
  }

  private class_3222 player(double x, double z) {
    return at(new class_3222(world), x, z);
  }

  private class_2338 put(class_2248 block, int x, int y, int z) {
    class_2338 pos = new class_2338(x, y, z);
    world.setBlockState(pos, block.method_9564());
    return pos;
  }

  private static class_2248 block() {
    // Each call makes a new, distinct block, so separate calls never give the same block.
    return new class_2248(class_4970.class_2251.method_9637());
  }

  private static class_2248 planks() {
    class_2248 planks = block();
    // Adds the new block to tag field_15471, which is what tells planks apart from a plain block()
    // in the house-block test.
    class_3481.field_15471.add(planks);
    return planks;
  }

  private void wall(int x, int z) {
    class_2248 wall = block();
    // Stacks three blocks at y 0, 1 and 2 in one column.
    for (int y = 0; y < 3; y++) {
      put(wall, x, y, z);
    }
  }

  // The head half of a bed, where a sleeper lies.
  private class_2338 bed(int x, int z) {
    class_2338 pos = new class_2338(x, 0, z);
    class_2248 bed = new class_2244(class_4970.class_2251.method_9637());
    world.setBlockState(pos, bed.method_9564().method_11657(class_2244.field_9967, class_2742.field_12560));
    return pos;
  }

  private class_2595 chest(int x, int z) {
    class_2595 chest = new class_2595(new class_2338(x, 0, z));
    // Slot 0 holds 10 of field_8695, so the tests can take some away with method_7934 and the
    // count drops.
    chest.setStack(0, new class_1799(class_1802.field_8695, 10));
    world.addBlockEntity(chest.getPos(), chest);
    return chest;
  }

  private void tick(int ticks) {
    for (int i = 0; i < ticks; i++) {
      world.tick();
    }
  }

  private static class_243 destination(class_1646 villager) {
    return villager.method_5942().getDestination();
  }

  private static void hurt(class_1646 villager, class_1309 attacker) {
    // The source comes from the attacker's own damage sources and names the attacker, with 1
    // damage.
    villager.method_5643(attacker.method_48923().method_48812(attacker), 1.0F);
  }

  private static void sleepIn(class_3222 player, class_2338 bed) {
    player.interactionManager.interactBlock(class_1268.field_5808, new class_3965(class_243.method_24953(bed), bed));
  }

  private boolean angered() {
    // Needs both a field_11231 particle and a field_15008 sound somewhere in the world's records.
    return world.particles().stream().anyMatch(p -> p.effect() == class_2398.field_11231)
        && world.sounds().stream().anyMatch(s -> s.sound() == class_3417.field_15008);
  }

  @Test
  void chasesAVisibleZombieAndStrikesItFor4Every12Ticks() {
    class_1646 villager = villager(0, 0);
    class_1642 zombie = at(new class_1642(world), 4, 0);
    // This zombie, 3 blocks off along -z, stands behind the wall at z -1, so only the one at x 4
    // is in view.
    at(new class_1642(world), 0, -3);
    wall(0, -1);

    tick(1);
    assertEquals(zombie.method_19538(), destination(villager));
    assertTrue(villager.isSprinting());
    // Waits up to 10 ticks for the first strike; the loop stops as soon as the zombie's health
    // leaves 20.
    for (int i = 0; i < 10 && zombie.method_6032() == 20.0F; i++) {
      tick(1);
    }
    // One strike costs 4 health and lands within 2.5 blocks: method_5858 is the squared distance
    // (the next test takes its root), and 6.25 is 2.5 squared.
    assertEquals(16.0F, zombie.method_6032());
    assertTrue(villager.method_5858(zombie) <= 6.25);
    // 11 more ticks leave health at 16 and the 12th takes it to 12, so strikes come 12 ticks
    // apart.
    tick(11);
    assertEquals(16.0F, zombie.method_6032());
    tick(1);
    assertEquals(12.0F, zombie.method_6032());
  }

  @Test
  void fightsAPlayerWhoHurtItAndBacksAway22TicksAfterAStrike() {
    class_1646 villager = villager(0, 0);
    class_3222 player = player(2, 0);

    // Being hurt makes the villager target the player, who is struck for 4 on the first tick.
    hurt(villager, player);
    tick(1);
    assertEquals(16.0F, player.method_6032());
    double farthest = 0;
    // Over the next 22 ticks the villager must get at least 5 blocks from the player without
    // striking. 30 further ticks bring the second 4-point strike.
    for (int i = 0; i < 22; i++) {
      tick(1);
      farthest = Math.max(farthest, Math.sqrt(villager.method_5858(player)));
    }
    assertEquals(16.0F, player.method_6032());
    assertTrue(farthest >= 5.0, "backed away to " + farthest);
    tick(30);
    assertEquals(12.0F, player.method_6032());
  }

  @Test
  void breakingAHouseBlockTurnsVillagersThatSeeThePlayerOrAreWithin6() {
    class_3222 player = player(0, 0);
    // inSight is 10 away with a clear view, nearBehindWall 5 away behind the wall at x -2, and
    // farBehindWall 10 away behind the wall at z 5.
    class_1646 inSight = villager(10, 0);
    class_1646 nearBehindWall = villager(-5, 0);
    class_1646 farBehindWall = villager(0, 10);
    wall(-2, 0);
    wall(0, 5);
    class_2338 stone = put(block(), 0, 1, -2);
    class_2338 planks = put(planks(), 1, 1, -2);

    // Breaking the plain block turns nobody. Breaking the tagged planks turns the villager in view
    // and the one within 6, but not the one 10 away behind a wall.
    assertTrue(player.interactionManager.method_14266(stone));
    tick(4);
    assertNull(destination(inSight));
    assertNull(destination(nearBehindWall));
    assertTrue(player.interactionManager.method_14266(planks));
    tick(4);
    assertEquals(player.method_19538(), destination(inSight));
    assertEquals(player.method_19538(), destination(nearBehindWall));
    assertNull(destination(farBehindWall));
  }

  @Test
  void losingTheBedNearbyBlamesTheNearestPlayerWithin14() {
    class_1646 villager = villager(0, 0);
    // villager has a bed 3 away and players at 10 and 13 blocks. lonely has a bed too, but its
    // only player is 15 away, past the 14-block limit.
    class_3222 nearest = player(10, 0);
    player(0, -13);
    class_1646 lonely = villager(100, 0);
    player(115, 0);
    class_2338 bed = bed(3, 0);
    class_2338 lonelyBed = bed(103, 0);

    // One tick lets each villager register its bed before both beds are set to air.
    tick(1);
    world.setBlockState(bed, class_2246.field_10124.method_9564());
    world.setBlockState(lonelyBed, class_2246.field_10124.method_9564());
    // The loss is acted on 40 ticks after the beds vanish: there is no target after 39 ticks, and
    // the nearest player is the target after 40.
    tick(39);
    assertNull(destination(villager));
    tick(1);
    assertEquals(nearest.method_19538(), destination(villager));
    assertNull(destination(lonely));
  }

  @Test
  void aDropInAnUnnamedChestBlamesTheNearestPlayerWithin8() {
    class_1646 villager = villager(0, 0);
    class_3222 player = player(5, 0);
    class_2595 chest = chest(2, 2);
    class_2595 named = chest(-2, 2);
    named.setCustomName(class_2561.literal("Mine"));

    // The first scan only records; a named chest never blames anyone.
    tick(1);
    assertNull(destination(villager));
    // Taking 5 items from the named chest is a drop too, yet it blames nobody.
    named.method_5438(0).method_7934(5);
    tick(20);
    assertNull(destination(villager));
    // A drop with nobody within 8 blames no one.
    player.method_5814(9.5, 0, 0.5);
    chest.method_5438(0).method_7934(1);
    tick(20);
    assertNull(destination(villager));
    // Back at 5 blocks, the next drop of 1 is blamed within 20 ticks.
    player.method_5814(5.5, 0, 0.5);
    chest.method_5438(0).method_7934(1);
    tick(20);
    assertEquals(player.method_19538(), destination(villager));
  }

  @Test
  void aPlayerSleepingInTheGuardedBedIsWokenAndTheThirdTimeTargeted() {
    class_2338 bed = bed(2, 0);
    // Its foot lies nearer the villager than the head.
    world.setBlockState(bed.method_10067(), world.method_8320(bed).method_26204().method_9564());
    class_1646 villager = villager(0, 0);
    class_3222 player = player(4, 0);

    // The first time, one tick wakes the player, the villager's method_18398 points at this bed,
    // and the anger particle and sound are recorded.
    sleepIn(player, bed);
    assertTrue(player.method_6113());
    tick(1);
    assertFalse(player.method_6113());
    assertEquals(bed, villager.method_18398().orElse(null));
    assertTrue(angered());
    // The villager is asleep after 119 more ticks and awake again on the 120th.
    tick(119);
    assertTrue(villager.method_6113());
    tick(1);
    assertFalse(villager.method_6113());

    // The second and third tries are each ended within 10 ticks without harm. Only after the third
    // does the player lose 4 health, and the villager is not asleep then.
    for (int time = 2; time <= 3; time++) {
      sleepIn(player, bed);
      tick(10);
      assertFalse(player.method_6113());
      assertEquals(20.0F, player.method_6032());
      tick(10);
    }
    assertEquals(16.0F, player.method_6032());
    assertFalse(villager.method_6113());
  }

  @Test
  void creativeAndSpectatorPlayersNeverBecomeTargetsAndASurvivalOneWakingItDoes() {
    class_1646 villager = villager(0, 0);
    // A villager that stands still keeps its chase of the player 20 blocks off in view.
    villager.method_5996(class_5134.field_23719).method_6192(0);
    class_3222 survival = player(0, 20);
    class_3222 creative = player(3, 0);
    class_3222 spectator = player(0, 3);
    creative.setGameMode(true, false);
    spectator.setGameMode(false, true);
    class_2338 bed = bed(-3, 0);
    class_2595 chest = chest(2, 2);
    class_2338 planks = put(planks(), 1, 1, 2);

    // Every trigger fires at once: each player hurts the villager, the creative player breaks
    // tagged planks, the bed vanishes and 4 items leave the chest. For all 40 ticks, past the
    // 40-tick bed delay, the destination stays on the survival player.
    hurt(villager, survival);
    hurt(villager, creative);
    hurt(villager, spectator);
    assertTrue(creative.interactionManager.method_14266(planks));
    tick(1);
    world.setBlockState(bed, class_2246.field_10124.method_9564());
    chest.method_5438(0).method_7934(4);
    for (int i = 0; i < 40; i++) {
      tick(1);
      assertEquals(survival.method_19538(), destination(villager));
    }

    // After method_18403(bed), interactions by the creative and spectator players leave the
    // villager asleep with no anger recorded. A survival player's interaction wakes it, angers it
    // and makes that player the target 4 ticks later.
    villager.method_18403(bed);
    creative.interact(villager, class_1268.field_5808);
    spectator.interact(villager, class_1268.field_5808);
    assertTrue(villager.method_6113());
    assertFalse(angered());
    class_3222 waker = player(-4, 4);
    waker.interact(villager, class_1268.field_5808);
    assertFalse(villager.method_6113());
    assertTrue(angered());
    tick(4);
    assertEquals(waker.method_19538(), destination(villager));
  }

  @Test
  void dropsATargetBeyond32DeadOrTurnedCreative() {
    class_1646 villager = villager(0, 0);
    class_3222 player = player(-3, 0);
    class_1642 near = at(new class_1642(world), 0, 5);
    class_1642 far = at(new class_1642(world), 0, -7);

    // Targets follow in order: first the player who hurt it; once that player is moved 40 blocks
    // away, past 32, the zombie 5 away; once that zombie takes 100 damage, the other one 7 away.
    hurt(villager, player);
    tick(4);
    assertEquals(player.method_19538(), destination(villager));
    player.method_5814(-40.5, 0, 0.5);
    tick(4);
    assertEquals(near.method_19538(), destination(villager));
    near.method_5643(world.damageSources().generic(), 100.0F);
    tick(4);
    assertEquals(far.method_19538(), destination(villager));

    // Bringing the player back to 4 blocks and hurting again makes it the target. Switching it to
    // creative hands the target back to the remaining zombie within 8 ticks.
    player.method_5814(villager.getX() - 4, 0, villager.getZ());
    hurt(villager, player);
    tick(4);
    assertEquals(player.method_19538(), destination(villager));
    player.setGameMode(true, false);
    tick(8);
    assertEquals(far.method_19538(), destination(villager));
  }
}
