/*
 * Puts a golem in a fresh server world and checks how it picks up and equips loot and stores
 * utility items. Those items are counted in a ModRecardoData compound that survives save and load.
 * Further tests cover shield and hurt-voice cooldowns, melee and ranged attacks, water, lava and
 * blocks placed and taken back, pearls, healing, upgrades, storage caps and breaking blocks with a
 * pickaxe. golem(y) replaces the world field, and spawn, drop, set, is, count, all, lying, chest
 * and tick all use that field. So golem() must come before them, and a second call starts over in
 * a new world. storage() and load() read and write the same compound, so counters can be checked,
 * or seeded without pickups.
 */
package drarirel.mod_recardo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1439;
import net.minecraft.class_1542;
import net.minecraft.class_1548;
import net.minecraft.class_1613;
import net.minecraft.class_1642;
import net.minecraft.class_1646;
import net.minecraft.class_1667;
import net.minecraft.class_1684;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2595;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_4174;
import net.minecraft.class_4970;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class IronGolemTest {
  /**
   * CHESTPLATE gives armour 6 with 240 durability, and BREAD is food worth 6.
   */
  private static final class_1792 SHIELD = class_1802.field_8255, SWORD = class_1802.field_8371,
      BOW = class_1802.field_8102, WATER_BUCKET = class_1802.field_8705, LAVA_BUCKET = class_1802.field_8187,
      PEARL = class_1802.field_8634, PICKAXE = class_1802.field_8335, GOLD_ITEM = class_2246.field_10205.asItem(),
      CHESTPLATE = new class_1738(class_1304.field_6174, 6, 0.0F, new class_1792.class_1793().maxDamage(240)),
      BREAD = new class_1792(new class_1792.class_1793().food(new class_4174(6)));
  private static final class_2248 AIR = class_2246.field_10124, WATER = class_2246.field_10382,
      LAVA = class_2246.field_10164, GOLD = class_2246.field_10205;
  private static final class_2248 CHEST = new class_2248(class_4970.class_2251.method_9637().blockEntity());

  /**
   * JUnit makes a new instance for each test, so this starts empty every time.
   * doesNothingOnAClientWorld sets it directly rather than through golem().
   */
  private class_1937 world;

  @BeforeAll
  static void start() {
    Start.mod();
  }

  private <T extends class_1297> T spawn(T entity, double x, double y, double z) {
    // The position is set before the entity is added, so it appears in the world at that spot.
    entity.method_5814(x, y, z);
    world.method_8649(entity);
    return entity;
  }

  // A golem in a new server world (the one the test reads) at (0.5, y, 0.5).
  private class_1439 golem(double y) {
    // The world and golem from an earlier call are left behind, and tick() no longer advances
    // them.
    world = new class_3218();
    return spawn(new class_1439(world), 0.5, y, 0.5);
  }

  private class_1542 drop(class_1792 item, int count, double x, double z) {
    return spawn(new class_1542(world, x, 0, z, new class_1799(item, count)), x, 0, z);
  }

  private void tick(int ticks) {
    for (int i = 0; i < ticks; i++) {
      world.tick();
    }
  }

  // The golem's storage as it saves it.
  private static class_2487 storage(class_1439 golem) {
    class_2487 nbt = new class_2487();
    golem.writeNbt(nbt);
    // Only the ModRecardoData compound is returned, so storage can be compared without the rest of
    // the save.
    return nbt.method_10562("ModRecardoData");
  }

  private static int stored(class_1439 golem, String counter) {
    return storage(golem).method_10550(counter);
  }

  // Loads the golem from a save whose storage holds the given counters ("StoredArrows", 3, ...).
  private static void load(class_1439 golem, Object... counters) {
    class_2487 data = new class_2487(), nbt = new class_2487();
    // Arguments come in name, value pairs. An odd count throws ArrayIndexOutOfBoundsException, and
    // a non-String name or non-Integer value throws ClassCastException.
    for (int i = 0; i < counters.length; i += 2) {
      data.method_10569((String) counters[i], (Integer) counters[i + 1]);
    }
    nbt.method_10566("ModRecardoData", data);
    // The save holds nothing but this compound.
    golem.readNbt(nbt);
  }

  // A zombie (not ticked itself) x blocks east of the golem, which targets it.
  private static class_1642 fight(class_1439 golem, double x) {
    // The zombie is never added to the world, so it takes no turns of its own and tests call its
    // attacks directly.
    class_1642 zombie = new class_1642(golem.method_37908());
    zombie.method_5814(golem.getX() + x, golem.getY(), golem.getZ());
    golem.method_5980(zombie);
    return zombie;
  }

  private void set(int x, int y, int z, class_2248 block) {
    world.setBlockState(new class_2338(x, y, z), block.method_9564());
  }

  private boolean is(int x, int y, int z, class_2248 block) {
    return world.method_8320(new class_2338(x, y, z)).method_27852(block);
  }

  private long count(class_3414 sound) {
    return world.sounds().stream().filter(s -> s.sound() == sound).count();
  }

  private <T> List<T> all(Class<T> type) {
    return world.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
  }

  private int lying(class_1792 item) {
    // Removed entities are skipped, so a stack already picked up is not counted.
    return all(class_1542.class).stream().filter(e -> !e.isRemoved() && e.method_6983().method_31574(item))
        .mapToInt(e -> e.method_6983().method_7947()).sum();
  }

  private class_2595 chest(class_2338 pos, class_1792 item) {
    world.setBlockState(pos, CHEST.method_9564());
    // The block entity holds one item in slot 0 and is registered at the block's position.
    class_2595 chest = new class_2595(pos);
    chest.setStack(0, new class_1799(item));
    world.addBlockEntity(pos, chest);
    return chest;
  }

  @Test
  void equipsLootStoresUtilityItemsAndKeepsThemAcrossSaveAndLoad() {
    class_1439 golem = golem(0);
    drop(CHESTPLATE, 1, 2.5, 0.5);
    drop(SHIELD, 1, -1.5, 2.5);
    drop(SWORD, 1, 0.5, -2.5);
    drop(class_1802.field_8107, 16, 3.5, 3.5);
    drop(WATER_BUCKET, 1, -3.5, 0.5);
    drop(WATER_BUCKET, 1, -3.5, 1.5);
    drop(PICKAXE, 1, 1.5, 1.5);
    // The seen chest at (-4, 0, -3) is in view. The hidden one at (0, 0, 4) has gold at (0, 0, 3)
    // and (0, 1, 3) in front of it and keeps its pearl.
    class_2595 seen = chest(new class_2338(-4, 0, -3), PEARL);
    class_2595 hidden = chest(new class_2338(0, 0, 4), PEARL);
    set(0, 0, 3, GOLD);
    set(0, 1, 3, GOLD);
    tick(8); // scans at ticks 1 and 8

    assertSame(CHESTPLATE, golem.method_6118(class_1304.field_6174).method_7909());
    assertSame(SHIELD, golem.method_6079().method_7909());
    assertSame(SWORD, golem.method_6047().method_7909());
    assertTrue(all(class_1542.class).isEmpty());
    assertTrue(seen.method_5438(0).method_7960());
    assertEquals(1, hidden.method_5438(0).method_7947());
    // The 16 class_1802.field_8107 items become StoredArrows, and both water buckets and the pearl
    // are counted too. The pickaxe goes into StoredPickaxes, a list of compounds (NBT type 10).
    assertEquals(16, stored(golem, "StoredArrows"));
    assertEquals(2, stored(golem, "StoredWaterBuckets"));
    assertEquals(1, stored(golem, "StoredEnderPearls"));
    assertEquals(1, storage(golem).method_10554("StoredPickaxes", 10).size());
    class_2487 nbt = new class_2487();
    golem.writeNbt(nbt);
    class_1439 loaded = new class_1439(world);
    loaded.readNbt(nbt);
    // A fresh golem loaded from the same save must hold an equal storage compound.
    assertEquals(storage(golem), storage(loaded));
  }

  @Test
  void hitsRaiseTheShieldAndTheHurtVoiceWithTheirCooldowns() {
    class_1439 golem = golem(0);
    golem.method_5673(class_1304.field_6171, new class_1799(SHIELD));
    class_1642 zombie = fight(golem, 2);
    assertTrue(zombie.method_6121(golem));
    // The first hit raises the shield and plays the hurt voice once.
    assertTrue(golem.method_6115());
    assertEquals(1, count(class_3417.field_15139));
    // The shield stays up through 19 ticks and is down after the 20th.
    tick(19);
    assertTrue(golem.method_6115());
    tick(1);
    assertFalse(golem.method_6115());
    zombie.method_6121(golem); // 20 ticks after the first hit: the shield cools down
    assertFalse(golem.method_6115());
    tick(10);
    // 30 ticks after the first hit the shield cooldown is over, and a hit raises it again.
    zombie.method_6121(golem);
    assertTrue(golem.method_6115());
    tick(89);
    zombie.method_6121(golem); // 119 ticks after the first hit: the voice is still quiet
    assertEquals(1, count(class_3417.field_15139));
    tick(1);
    // At 120 ticks a zero-damage hit is refused and makes no sound. The next real hit gives the
    // second voice, so the voice is quiet at 119 ticks and free at 120.
    assertFalse(golem.method_5643(world.damageSources().method_48812(zombie), 0));
    assertEquals(1, count(class_3417.field_15139));
    zombie.method_6121(golem);
    assertEquals(2, count(class_3417.field_15139));
  }

  @Test
  void attacksLiftLowAndSoundLikeAPlayerStepsAreQuietAndNoSprintParticles() {
    class_1439 golem = golem(0);
    class_1642 zombie = fight(golem, 2);
    assertTrue(golem.method_6121(zombie));
    // The hit gives the zombie an upward velocity of just 0.18.
    assertEquals(0.18, zombie.method_18798().field_1351, 1e-9);
    assertEquals(2, count(class_3417.field_14840)); // the swing status and the hit, each with the player's sound

    int heard = world.sounds().size();
    // Sprinting east at 0.3 for one tick yields exactly one new sound and no particles.
    golem.method_18799(new class_243(0.3, 0, 0));
    golem.method_5728(true);
    tick(1);
    assertEquals(heard + 1, world.sounds().size());
    assertSame(class_3417.BLOCK_STONE_STEP, world.sounds().get(heard).sound()); // the block below: air, stone-like
    assertEquals(0.15F, world.sounds().get(heard).volume());
    assertTrue(world.particles().isEmpty());
  }

  @Test
  void keepsCreepersAtDistanceAndHitsOnesThatCameClose() {
    class_1439 golem = golem(0);
    class_1548 creeper = spawn(new class_1548(world), 4.5, 0, 0.5);
    tick(1);
    assertSame(creeper, golem.method_5968());
    // The creeper is 4 blocks east, and the golem does not strike. It backs west at -0.22 and
    // paths to (-4.5, 0, 0.5) at speed 1.2, and the creeper keeps 20 health.
    assertEquals(new class_243(-0.22, 0, 0), golem.method_18798());
    assertEquals(new class_243(-4.5, 0, 0.5), golem.method_5942().getDestination());
    assertEquals(1.2, golem.method_5942().getSpeed());
    assertEquals(20, creeper.method_6032());

    golem = golem(0);
    // At 2.5 blocks the creeper gets hit, yet the golem still moves west.
    creeper = spawn(new class_1548(world), 3.0, 0, 0.5);
    tick(1);
    assertSame(golem, creeper.method_6065());
    assertTrue(golem.method_18798().field_1352 < 0);
  }

  @Test
  void shootsStoredArrowsFromBowOrCrossbowAndWaitsBetweenShots() {
    // Each row holds the weapon, the arrow damage, the shot sound and the tick of the second shot.
    Object[][] weapons = {{BOW, 5.0, class_3417.field_14600, 21}, {class_1802.field_8399, 7.0, class_3417.field_15187, 26}};
    for (Object[] weapon : weapons) {
      class_1439 golem = golem(0);
      golem.method_5673(class_1304.field_6173, new class_1799((class_1792) weapon[0]));
      // Three arrows are stored, and the first shot leaves two.
      load(golem, "StoredArrows", 3);
      fight(golem, 12);
      tick(1);
      class_1667 arrow = all(class_1667.class).get(0);
      assertEquals((double) weapon[1], arrow.getDamage());
      class_243 v = arrow.method_18798();
      // The zombie is 12 blocks east, so the arrow flies east with almost no z.
      assertTrue(v.field_1352 > 0 && Math.abs(v.field_1350) < 0.05, "aimed at the zombie: " + v);
      assertEquals(2, stored(golem, "StoredArrows"));
      assertEquals(1, count((class_3414) weapon[2]));
      // The think cycle comes every 5 ticks: after 18 ticks the next one is at tick 21, after 24 at 26.
      tick((int) weapon[3] - 2);
      assertEquals(1, all(class_1667.class).size());
      tick(1);
      assertEquals(2, all(class_1667.class).size());
    }
  }

  @Test
  void fightsWithWaterLavaBlocksAndPearlsAndTakesPlacedThingsBackWhenIdle() {
    class_1439 golem = golem(0);
    // At health 50 the golem counts as hurt, which the block step waits for.
    golem.method_6033(50);
    load(golem, "StoredWaterBuckets", 1, "StoredLavaBuckets", 1);
    golem.setOnFireFor(1);
    // Two gold items lie 2.5 blocks west, enough for the two blocks it places.
    drop(GOLD_ITEM, 2, -2.5, 0.5);
    class_1642 zombie = fight(golem, 3);
    tick(11); // water against the fire, lava at the zombie's feet, then (hurt) two blocks toward it
    assertTrue(is(0, 0, 0, WATER) && is(3, 0, 0, LAVA));
    assertTrue(is(1, 0, 0, GOLD) && is(1, 1, 0, GOLD));
    assertEquals(0, lying(GOLD_ITEM));
    zombie.method_31472();
    tick(5); // first idle cycle: both fluids go back into storage
    assertTrue(is(0, 0, 0, AIR) && is(3, 0, 0, AIR));
    assertEquals(1, stored(golem, "StoredWaterBuckets"));
    assertEquals(1, stored(golem, "StoredLavaBuckets"));
    // Placed blocks come back later than fluids: 5 + 190 + 5 = 200 ticks, the 40th five-tick
    // cycle.
    tick(190);
    assertTrue(is(1, 0, 0, GOLD));
    tick(5); // 40th idle cycle
    assertTrue(is(1, 0, 0, AIR) && is(1, 1, 0, AIR));

    // This golem is falling from y 10 with fall distance 4, moving down at 0.5. It places water in
    // the block below, (0, 9, 0), and its fall distance resets.
    golem = golem(10);
    load(golem, "StoredWaterBuckets", 1);
    golem.setOnGround(false);
    golem.field_6017 = 4;
    golem.method_18799(new class_243(0, -0.5, 0));
    fight(golem, 5);
    tick(1);
    assertTrue(is(0, 9, 0, WATER));
    assertEquals(0, golem.field_6017);

    golem = golem(0);
    load(golem, "StoredEnderPearls", 1);
    // One stored pearl, health 45, and ground 12 blocks west at (-12, -1, 0) as the landing spot.
    golem.method_6033(45);
    set(-12, -1, 0, GOLD);
    fight(golem, 5);
    tick(1);
    class_243 v = all(class_1684.class).get(0).method_18798();
    assertTrue(v.field_1352 < -1.3 && Math.abs(v.field_1350) < 0.05, "thrown 12 blocks west: " + v);
    assertEquals(0, stored(golem, "StoredEnderPearls"));
    assertEquals(1, count(class_3417.field_14757));
  }

  @Test
  void shieldsAgainstAnAimingSkeletonAndStepsAwayFromLava() {
    class_1439 golem = golem(0);
    golem.method_5673(class_1304.field_6171, new class_1799(SHIELD));
    // The skeleton is never spawned. It holds a bow and is using its main hand.
    class_1613 skeleton = new class_1613(world);
    skeleton.method_5814(10.5, 0, 0.5);
    skeleton.method_5673(class_1304.field_6173, new class_1799(BOW));
    skeleton.method_6019(class_1268.field_5808);
    golem.method_5980(skeleton);
    tick(1);
    // The golem holds its shield up while sneaking and walks at 0.9 to the skeleton's position.
    assertTrue(golem.method_6115() && golem.isSneaking());
    assertEquals(skeleton.method_19538(), golem.method_5942().getDestination());
    assertEquals(0.9, golem.method_5942().getSpeed());

    golem = golem(0);
    set(2, 0, 0, LAVA);
    tick(1);
    assertEquals(-0.18, golem.method_18798().field_1352, 1e-9);
    assertEquals(new class_243(-2.5, 0, 0.5), golem.method_5942().getDestination());
  }

  @Test
  void whenIdleAndHurtHealsBesideAVillagerAndEatsStoredFood() {
    class_1439 golem = golem(0);
    spawn(new class_1646(world), 2.5, 0, 0.5);
    drop(BREAD, 1, -1.5, 0.5);
    tick(1); // unhurt: the bread goes into storage
    assertEquals(0, lying(BREAD));
    golem.method_6033(50);
    // 5 ticks at health 50 bring it to 58.5: 4 from being beside the villager at 2.5 blocks, and
    // 4.5 from the stored bread.
    tick(5);
    assertEquals(58.5F, golem.method_6032()); // 4 beside the villager, 4.5 from the bread
    assertEquals(1, count(class_3417.field_14815));
    assertEquals(2, count(class_3417.field_20614));
  }

  @Test
  void upgradesOnlyToBetterGearAndNeverABowOverACrossbow() {
    class_1439 golem = golem(0);
    class_1799 worn = new class_1799(SWORD);
    // A sword with 100 damage is in hand. An equal fresh sword lies 2 blocks east, along with a
    // shield and chestplate equal to the worn ones.
    worn.method_7956(100, golem, g -> {});
    golem.method_5673(class_1304.field_6173, worn);
    golem.method_5673(class_1304.field_6171, new class_1799(SHIELD));
    golem.method_5673(class_1304.field_6174, new class_1799(CHESTPLATE));
    drop(SWORD, 1, 2.5, 0.5);
    class_1542 shield = drop(SHIELD, 1, 2.5, 0.5);
    class_1542 chestplate = drop(CHESTPLATE, 1, 2.5, 0.5);
    tick(1);
    assertEquals(0, golem.method_6047().method_7919()); // same score: more durability wins
    // After the swap, the StoredPickaxes list holds one entry.
    assertEquals(1, storage(golem).method_10554("StoredPickaxes", 10).size());
    assertFalse(shield.isRemoved() || chestplate.isRemoved()); // equal items never swap

    // With a crossbow in hand, the dropped bow is left even after 7 ticks that include the next
    // scan.
    golem.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8399));
    class_1542 bow = drop(BOW, 1, 2.5, 0.5);
    tick(7);
    assertSame(class_1802.field_8399, golem.method_6047().method_7909());
    assertFalse(bow.isRemoved());
  }

  @Test
  void storageStopsAtItsCaps() {
    class_1439 golem = golem(0);
    // 65 single water buckets, lava buckets and pearls, 25 pickaxes, 2100 field_8107 and 200 bread
    // all go down at one spot.
    for (int i = 0; i < 65; i++) {
      drop(WATER_BUCKET, 1, 2.5, 0.5);
      drop(LAVA_BUCKET, 1, 2.5, 0.5);
      drop(PEARL, 1, 2.5, 0.5);
      if (i < 25) {
        drop(PICKAXE, 1, 2.5, 0.5);
      }
    }
    drop(class_1802.field_8107, 2100, 2.5, 0.5);
    drop(BREAD, 200, 2.5, 0.5);
    tick(1);
    // One bucket of each kind and one pearl are left, so those counters top out at 64. Arrows stop
    // at 2100 - 52 = 2048 and bread at 200 - 72 = 128.
    assertEquals(1, lying(WATER_BUCKET));
    assertEquals(1, lying(LAVA_BUCKET));
    assertEquals(1, lying(PEARL));
    assertEquals(52, lying(class_1802.field_8107));
    assertEquals(72, lying(BREAD));
    // 24 pickaxes go into storage; the 25th finds it full and is equipped instead.
    assertEquals(24, storage(golem).method_10554("StoredPickaxes", 10).size());
    assertSame(PICKAXE, golem.method_6047().method_7909());
    // A sword takes its place at the next scan, and with the storage full the pickaxe is dropped.
    drop(SWORD, 1, 2.5, 0.5);
    tick(7);
    assertSame(SWORD, golem.method_6047().method_7909());
    assertEquals(1, lying(PICKAXE));
  }

  @Test
  void breaksTheBlockHidingItsTargetWithAPickaxeButNeverBedrock() {
    for (class_2248 wall : new class_2248[] {GOLD, class_2246.field_9987}) {
      class_1439 golem = golem(0);
      golem.method_5673(class_1304.field_6173, new class_1799(PICKAXE));
      fight(golem, 5);
      set(3, 1, 0, wall); // on the eye line
      // The zombie is 5 blocks east, and the wall at (3, 1, 0) is on the eye line: gold turns to
      // air, field_9987 stays.
      tick(1);
      assertTrue(is(3, 1, 0, wall == GOLD ? AIR : wall), wall.toString());
    }
  }

  @Test
  void doesNothingOnAClientWorld() {
    // On a client world, the zombie's hit lands, but the golem raises no shield, makes no hurt
    // voice and picks up no sword.
    world = new class_1937(true);
    class_1439 golem = spawn(new class_1439(world), 0.5, 0, 0.5);
    golem.method_5673(class_1304.field_6171, new class_1799(SHIELD));
    drop(SWORD, 1, 2.5, 0.5);
    assertTrue(fight(golem, 2).method_6121(golem));
    tick(1);
    assertFalse(golem.method_6115());
    assertEquals(0, count(class_3417.field_15139));
    assertTrue(golem.method_6047().method_7960());
    assertEquals(1, lying(SWORD));
  }
}
