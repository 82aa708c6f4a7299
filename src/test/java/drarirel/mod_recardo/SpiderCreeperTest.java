/*
 * Checks the mod's spider and creeper behaviour on server worlds built fresh in each test.
 * Entities are placed on the y = 0 plane with Start.spawn, targets are set directly, and single
 * world.tick() calls run their logic. Results are read back from the world's recorded sounds and
 * explosions, its entities of class_1680, the cobweb blocks left behind and status effects.
 * start() must run before any test; each test builds its own world, so no state carries between
 * tests.
 */
package drarirel.mod_recardo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1294;
import net.minecraft.class_1548;
import net.minecraft.class_1628;
import net.minecraft.class_1646;
import net.minecraft.class_1680;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SpiderCreeperTest {
  @BeforeAll
  static void start() {
    // Brings the mod up once for the whole class, before any world is built, because every test
    // relies on what its entrypoints set up.
    Start.mod();
  }

  /**
   * Counts every entity in the world that is an instance of class_1680. The spider tests read 0, 1
   * and 2 as no shot, one shot and a second shot.
   */
  private static long snowballs(class_1937 world) {
    return world.getEntities().stream().filter(e -> e instanceof class_1680).count();
  }

  // Cobwebs in the 3x3 layer around center.
  private static List<class_2338> webs(class_1937 world, class_2338 center) {
    List<class_2338> webs = new ArrayList<>();
    // method_25996(center, 1, 0, 1) reaches 1 block on x and z with no y reach, so only the 9
    // positions at center's own height are checked. A web at another height is found only by
    // passing that height as center.
    for (class_2338 pos : class_2338.method_25996(center, 1, 0, 1)) {
      if (world.method_8320(pos).method_27852(class_2246.field_10343)) {
        webs.add(pos);
      }
    }
    return webs;
  }

  // A spider with a player target 6 blocks away in sight shoots a web, then waits 60 ticks.
  @Test
  void spiderShootsWebAtPlayerThenWaits() {
    class_3218 world = new class_3218();
    // The player stands at x 6.5 and the spider at x 0.5, both at z 0.5, so they are 6 blocks
    // apart in the same row, inside the 12-block limit that the later test checks from the other
    // side.
    class_3222 player = Start.spawn(world, new class_3222(world), 6.5, 0.5);
    class_1628 spider = Start.spawn(world, new class_1628(world), 0.5, 0.5);
    // The target is set directly, so the very first tick can act on it without any search.
    spider.method_5980(player);

    world.tick();

    assertEquals(1, snowballs(world));
    // Order matters here: field_15170 must be recorded before field_14873, and no other sound may
    // be recorded on this tick.
    assertEquals(List.of(class_3417.field_15170, class_3417.field_14873),
        world.sounds().stream().map(class_1937.Sound::sound).toList());
    // The player's feet are in block (6, 0, 0), so the search covers x 5 to 7 and z -1 to 1 at y
    // 0.
    List<class_2338> webs = webs(world, new class_2338(6, 0, 0));
    assertEquals(1, webs.size());
    class_2338 web = webs.get(0);
    // webs() would accept any of the 9 cells, so this narrows the result to a Manhattan distance
    // of at most 1 from the feet: the feet block or a side neighbour, never a corner. For example,
    // (7, 0, 1) has distance 2 and fails.
    assertTrue(Math.abs(web.method_10263() - 6) + Math.abs(web.method_10260()) <= 1, "web at " + web);
    // The hit leaves the player with velocity (0.2, 0.02, 0): along +x, away from the spider at x
    // 0.5, with a small upward part and none on z. The 1e-9 delta only absorbs floating-point
    // error.
    assertEquals(0.2, player.method_18798().field_1352, 1e-9);
    assertEquals(0.02, player.method_18798().field_1351, 1e-9);
    assertEquals(0.0, player.method_18798().field_1350, 1e-9);

    // The shot fired on tick 1; ticks 2 to 61 must add nothing, and tick 62 fires again. The count
    // of 2 also shows that the first entity is still in the world at that point.
    for (int i = 0; i < 60; i++) {
      world.tick();
    }
    assertEquals(1, snowballs(world));
    world.tick();
    assertEquals(2, snowballs(world));
  }

  // Where the spot by the player's feet is taken, the web goes one block above it.
  @Test
  void webGoesAboveATakenSpot() {
    class_3218 world = new class_3218();
    class_3222 player = Start.spawn(world, new class_3222(world), 6.5, 0.5);
    class_1628 spider = Start.spawn(world, new class_1628(world), 0.5, 0.5);
    spider.method_5980(player);
    class_2338 feet = new class_2338(6, 0, 0);
    // Five positions are filled with field_9987, the feet block included, so that the spots the
    // first test allows are taken before the spider shoots.
    for (class_2338 pos : List.of(feet, feet.method_10095(), feet.method_10072(), feet.method_10067(), feet.method_10078())) {
      world.setBlockState(pos, class_2246.field_9987.method_9564());
    }

    world.tick();

    assertEquals(1, snowballs(world));
    // Exactly one web must be in the layer centred on feet.method_10084(), not in the filled
    // layer, which webs() would only search at the feet's own height.
    assertEquals(1, webs(world, feet.method_10084()).size());
  }

  // Faults: no shot at a creative player, one beyond 12 blocks, or one behind a wall.
  @Test
  void spiderHoldsFireAtCreativeFarOrHiddenPlayers() {
    // Each setup builds its own world, player and spider, so only one condition differs per pass.
    // The setup string is the assertion message, which names the failing case.
    for (String setup : new String[] {"creative", "far", "wall"}) {
      class_3218 world = new class_3218();
      // Only "far" moves the player, to x 13.5, 13 blocks from the spider and just past the
      // 12-block limit. The other setups keep the 6-block distance of the shooting test.
      class_3222 player = Start.spawn(world, new class_3222(world), setup.equals("far") ? 13.5 : 6.5, 0.5);
      class_1628 spider = Start.spawn(world, new class_1628(world), 0.5, 0.5);
      spider.method_5980(player);
      // The first flag is true only in the creative case; the other setups also call this, with
      // both flags false. The second flag is the one other tests use for spectators.
      player.setGameMode(setup.equals("creative"), false);
      if (setup.equals("wall")) {
        // Two blocks at x 3, y 0 and y 1, midway between the spider at x 0.5 and the player at x
        // 6.5, cut the line between them at both heights.
        world.setBlockState(new class_2338(3, 0, 0), class_2246.field_9987.method_9564());
        world.setBlockState(new class_2338(3, 1, 0), class_2246.field_9987.method_9564());
      }

      world.tick();

      assertEquals(0, snowballs(world), setup);
      // No sound at all may be recorded on that tick, not just no shot.
      assertTrue(world.sounds().isEmpty(), setup);
    }
  }

  // A player's hit that lands blows the creeper up at once.
  @Test
  void hitCreeperExplodesAtOnce() {
    class_3218 world = new class_3218();
    class_3222 player = Start.spawn(world, new class_3222(world), 3.5, 0.5);
    class_1548 creeper = Start.spawn(world, new class_1548(world), 0.5, 0.5);

    // The damage source is built from the player. A true return is taken as the hit landing, and
    // the explosion must already be recorded when the call returns, without any tick.
    assertTrue(creeper.method_5643(world.damageSources().method_48812(player), 1.0f));

    assertEquals(1, world.explosions().size());
    // The same call also removes the creeper from the world.
    assertTrue(creeper.isRemoved());
  }

  // Faults: a hit that does not land, or that kills the creeper, explodes nothing.
  @Test
  void blockedOrKillingHitExplodesNothing() {
    class_3218 world = new class_3218();
    class_3222 player = Start.spawn(world, new class_3222(world), 3.5, 0.5);
    // invulnerable makes method_5643 return false, the hit that does not land. killed, 5 blocks
    // further along z, takes 20 damage, which the test treats as killing it. Neither may record an
    // explosion.
    class_1548 invulnerable = Start.spawn(world, new class_1548(world), 0.5, 0.5);
    class_1548 killed = Start.spawn(world, new class_1548(world), 0.5, 5.5);
    invulnerable.setInvulnerable(true);

    assertFalse(invulnerable.method_5643(world.damageSources().method_48812(player), 1.0f));
    assertTrue(killed.method_5643(world.damageSources().method_48812(player), 20.0f));

    // Both cases share one explosion list, so a blast from either case fails here.
    assertTrue(world.explosions().isEmpty());
  }

  // A creeper targeting a player 2 blocks away explodes on its next tick, one 5 away does not;
  // the blast blinds and nauseates a villager and the player, not another creeper.
  @Test
  void creeperNearItsPlayerTargetExplodesAndItsBlastBlinds() {
    class_3218 world = new class_3218();
    // patient targets a player 5 blocks away (x 45.5 against 50.5), about 45 blocks from the main
    // creeper. It must survive the tick, which shows that 5 blocks is outside the trigger distance
    // while 2 is inside it.
    class_3222 far = Start.spawn(world, new class_3222(world), 50.5, 0.5);
    class_1548 patient = Start.spawn(world, new class_1548(world), 45.5, 0.5);
    patient.method_5980(far);
    // Around the creeper at (0.5, 0.5): the player is 2 blocks along +x, the villager 4 along +z
    // and the bystander creeper 5 along -x.
    class_3222 player = Start.spawn(world, new class_3222(world), 2.5, 0.5);
    class_1646 villager = Start.spawn(world, new class_1646(world), 0.5, 4.5);
    class_1548 bystander = Start.spawn(world, new class_1548(world), -4.5, 0.5);
    class_1548 creeper = Start.spawn(world, new class_1548(world), 0.5, 0.5);
    creeper.method_5980(player);

    world.tick();

    assertTrue(creeper.isRemoved());
    // The first recorded blast must be this creeper's, not patient's.
    assertEquals(creeper, world.explosions().get(0).getEntity());
    assertFalse(patient.isRemoved());
    // Both the player and the villager must carry field_5919 and field_5916 with a duration of
    // exactly 200.
    for (class_1309 hurt : new class_1309[] {player, villager}) {
      assertEquals(200, hurt.getStatusEffect(class_1294.field_5919).getDuration());
      assertEquals(200, hurt.getStatusEffect(class_1294.field_5916).getDuration());
    }
    // The bystander was reached by the blast, since it has a recent damage source, yet it got
    // neither effect. Whether the effects apply therefore depends on the kind of entity hit, not
    // on reach.
    assertNotNull(bystander.getRecentDamageSource());
    assertNull(bystander.getStatusEffect(class_1294.field_5919));
    assertNull(bystander.getStatusEffect(class_1294.field_5916));
  }
}
