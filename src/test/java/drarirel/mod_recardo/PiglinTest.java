package drarirel.mod_recardo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.class_1304;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_4836;
import net.minecraft.class_7923;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PiglinTest {
  // Items another mod could register: gold is told by the path of the id, not its namespace.
  static class_1792 goldenHelmet;
  static class_1792 goldenSword;
  static class_1792 goldNugget;
  static class_1792 ruby;

  @BeforeAll
  static void start() {
    Start.mod();
    goldenHelmet = item("piglintest", "golden_helmet");
    goldenSword = item("piglintest", "golden_sword");
    goldNugget = item("piglintest", "gold_nugget");
    ruby = item("goldmod", "ruby");
  }

  private static class_1792 item(String namespace, String path) {
    return class_2378.method_10230(class_7923.field_41178, new class_2960(namespace, path),
        new class_1792(new class_1792.class_1793()));
  }

  private class_3218 world;
  private class_4836 piglin;

  private void piglinAtOrigin() {
    world = new class_3218();
    piglin = new class_4836(world);
    piglin.method_5814(0.5, 0, 0.5);
    world.method_8649(piglin);
  }

  private class_3222 player(double x, class_1799 mainHand) {
    class_3222 player = new class_3222(world);
    player.method_5814(x, 0, 0.5);
    player.method_5673(class_1304.field_6173, mainHand);
    world.method_8649(player);
    return player;
  }

  private void ticks(int n) {
    for (int i = 0; i < n; i++) {
      world.tick();
    }
  }

  private static class_1799 stack(class_1657 player, int slot) {
    return player.method_31548().method_5438(slot);
  }

  // A player beside the piglin is stripped of gold: whole ingot stacks, other gold one at a
  // time, 6 ticks apart while gold remains, then 40.
  @Test
  void piglinStripsGoldFromPlayerBesideIt() {
    piglinAtOrigin();
    class_3222 player = player(1.5, new class_1799(class_1802.field_8695, 10));
    player.method_31548().setStack(5, new class_1799(goldNugget, 2));

    ticks(1);
    assertTrue(piglin.method_6047().method_31574(class_1802.field_8335));
    assertTrue(player.method_6047().method_7960());
    assertEquals(2, stack(player, 5).method_7947());
    assertTrue(piglin.field_6252);
    assertEquals(List.of(class_3417.field_22263), world.sounds().stream().map(class_1937.Sound::sound).toList());

    ticks(5);
    assertEquals(2, stack(player, 5).method_7947());
    ticks(1);
    assertEquals(1, stack(player, 5).method_7947());
    ticks(6);
    assertTrue(stack(player, 5).method_7960());

    player.method_31548().setStack(8, new class_1799(class_1802.field_8695));
    ticks(39);
    assertFalse(stack(player, 8).method_7960());
    ticks(1);
    assertTrue(stack(player, 8).method_7960());
  }

  // A player target is kept only while wearing gold armour; a kept one within 3 is hit.
  @Test
  void piglinHitsOnlyGoldArmouredTargets() {
    for (boolean helmet : new boolean[] {false, true}) {
      piglinAtOrigin();
      class_3222 player = player(3.0, class_1799.field_8037);
      if (helmet) {
        player.method_5673(class_1304.field_6169, new class_1799(goldenHelmet));
      }
      piglin.method_5980(player);

      ticks(1);

      assertEquals(helmet ? player : null, piglin.method_5968());
      assertEquals(helmet ? 15.0f : 20.0f, player.method_6032());
    }
  }

  // Faults: gold is told by the id's path (a ruby of a "goldmod" is kept, a golden sword taken).
  @Test
  void goldIsToldByTheItemIdPath() {
    piglinAtOrigin();
    class_3222 player = player(1.5, new class_1799(ruby));
    player.method_31548().setStack(10, new class_1799(goldenSword));

    ticks(1);

    assertTrue(player.method_6047().method_31574(ruby));
    assertTrue(stack(player, 10).method_7960());
  }

  // A player with gold 5 blocks away is walked to first; a robbed player stays the focus over a
  // nearer one until beyond 10 blocks.
  @Test
  void piglinWalksToRobbedPlayerUntilBeyondTen() {
    piglinAtOrigin();
    class_3222 robbed = player(1.5, new class_1799(class_1802.field_8695, 10));
    robbed.method_31548().setStack(5, new class_1799(goldNugget, 2));
    ticks(1);

    robbed.method_5814(5.5, 0, 0.5);
    class_3222 near = player(-0.5, new class_1799(class_1802.field_8695, 3));
    ticks(6);
    assertEquals(0.0, piglin.method_5942().getDestination().method_1020(robbed.method_19538()).method_1027());
    assertEquals(1.15, piglin.method_5942().getSpeed());
    assertEquals(2, stack(robbed, 5).method_7947());
    assertEquals(3, near.method_6047().method_7947());

    robbed.method_5814(12.0, 0, 0.5);
    ticks(1);
    assertTrue(near.method_6047().method_7960());
  }

  // With mob griefing on, visible gold blocks within reach are broken two a cycle, their drops
  // absorbed, then 12 ticks' wait.
  @Test
  void piglinMinesVisibleGoldTwoACycle() {
    piglinAtOrigin();
    List<class_2338> gold = List.of(new class_2338(2, 0, 0), new class_2338(-2, 0, 0), new class_2338(0, 0, 2));
    gold.forEach(pos -> world.setBlockState(pos, class_2246.field_10205.method_9564()));

    ticks(1);
    assertEquals(2, gold.stream().filter(pos -> world.method_8320(pos).method_26215()).count());
    assertEquals(List.of(piglin), world.getEntities());
    assertEquals(2, world.sounds().stream().filter(s -> s.sound() == class_3417.field_15026).count());

    ticks(11);
    assertEquals(1, gold.stream().filter(pos -> !world.method_8320(pos).method_26215()).count());
    ticks(1);
    assertTrue(gold.stream().allMatch(pos -> world.method_8320(pos).method_26215()));
  }

  // Faults: no mining with mob griefing off, nor of a gold block behind a wall.
  @Test
  void piglinLeavesGoldWithGriefingOffOrBehindAWall() {
    for (boolean griefing : new boolean[] {false, true}) {
      piglinAtOrigin();
      class_2338 goldPos = new class_2338(2, 0, 0);
      world.setBlockState(goldPos, class_2246.field_10205.method_9564());
      world.method_8450().setBoolean(class_1928.field_19388, griefing);
      if (griefing) {
        world.setBlockState(new class_2338(1, 0, 0), class_2246.field_9987.method_9564());
        world.setBlockState(new class_2338(1, 1, 0), class_2246.field_9987.method_9564());
      }

      ticks(1);

      assertTrue(world.method_8320(goldPos).method_27852(class_2246.field_10205));
      assertTrue(world.getEntities().stream().noneMatch(e -> e instanceof class_1542));
    }
  }
}
