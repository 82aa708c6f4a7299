/*
 * Runs pillagers and vindicators as bandits in server worlds, each test once per kind. It checks
 * the kit they roll and how a band fights, flees, reloads, drinks, picks up gear, breaks wood and
 * dodges. On a client world it checks how the arm model pitches during a swing. bandit() spawns
 * and initializes a mob, which is where the kit is rolled; a mob that is only spawned rolls on its
 * first tick. swordsman() rerolls until the sword-and-shield kit comes up, and hold() overrides
 * the main hand afterwards, so tests can pick a kit regardless of the roll.
 */
package drarirel.mod_recardo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** Bandit fights and illager arm poses, each run for a pillager (true) and a vindicator (false). */
class IllagerTest {
  @BeforeAll
  static void start() {
    Start.mod();
  }

  private static class_1543 mob(class_1937 world, boolean pillager) {
    return pillager ? new class_1604(world) : new class_1632(world);
  }

  private static void init(class_1543 mob) {
    // Initializes with difficulty class_1266(1), reason NATURAL and no extra data. The kit test
    // shows that this step rolls the kit and that running it again rolls nothing.
    mob.method_5943((class_3218) mob.method_37908(), new class_1266(1), class_3730.NATURAL, null, null);
  }

  private static class_1543 bandit(class_3218 world, boolean pillager, double x, double z) {
    class_1543 mob = Start.spawn(world, mob(world, pillager), x, z);
    init(mob);
    return mob;
  }

  // A bandit whose own roll gave the sword and shield; bandits that rolled the crossbow are discarded.
  private static class_1543 swordsman(class_3218 world, boolean pillager, double x, double z) {
    class_1543 mob = bandit(world, pillager, x, z);
    // An empty off hand marks the crossbow kit, the only kit without a shield. After 32 crossbow
    // rolls in a row, the last bandit is returned as it is.
    for (int i = 0; i < 32 && mob.method_6079().method_7960(); i++) {
      // The rejected bandit is discarded first so it cannot join the fight being set up.
      mob.method_31472();
      mob = bandit(world, pillager, x, z);
    }
    return mob;
  }

  private static void tick(class_1937 world, int times) {
    for (int i = 0; i < times; i++) {
      world.tick();
    }
  }

  private static void hold(class_1309 mob, class_1792 item) {
    mob.method_5673(class_1304.field_6173, new class_1799(item));
  }

  // Sword and shield, or a crossbow alone.
  private static void assertKit(class_1309 mob) {
    class_1799 main = mob.method_6047(), off = mob.method_6079();
    // Only two kits pass: sword with shield, or crossbow with an empty off hand. When neither
    // matches, the message prints both stacks.
    assertTrue(main.method_31574(class_1802.field_8371) && off.method_31574(class_1802.field_8255)
        || main.method_31574(class_1802.field_8399) && off.method_7960(), main + " / " + off);
  }

  @ParameterizedTest
  @ValueSource(booleans = {true, false})
  void bandFightsAPlayerInMeleeAndAtRange(boolean pillager) {
    class_3218 world = new class_3218();
    class_3222 player = Start.spawn(world, new class_3222(world), 0, 0);
    class_1543 close = swordsman(world, pillager, 2, 0);
    class_1543 walker = swordsman(world, pillager, 0, 8);
    hold(bandit(world, pillager, -13, 0), class_1802.field_8399);
    world.tick();
    assertEquals(20 - 10 - 6, player.method_6032()); // sword strike 5 + 5, arrow 6
    // close is swinging (field_6252). walker, 8 blocks off, paths to the player's exact position
    // at speed 1.15.
    assertTrue(close.field_6252);
    assertEquals(player.method_19538(), walker.method_5942().getDestination());
    assertEquals(1.15, walker.method_5942().getSpeed());
  }

  @ParameterizedTest
  @ValueSource(booleans = {true, false})
  void kitIsRolledOnceAtInitializeOrOnTheFirstTick(boolean pillager) {
    class_3218 world = new class_3218();
    // spawned went through initialize, so it has a kit already. summoned was only spawned and
    // holds nothing until the world ticks.
    class_1543 spawned = bandit(world, pillager, 0, 0);
    class_1543 summoned = Start.spawn(world, mob(world, pillager), 5, 0);
    assertKit(spawned);
    class_1799 main = spawned.method_6047(), off = spawned.method_6079();
    init(spawned);
    assertTrue(summoned.method_6047().method_7960());
    world.tick();
    // A second initialize rolls nothing; the vindicator's own equipment step hands it an iron axe again.
    if (pillager) {
      // assertSame compares the stack objects themselves, so a reroll that happened to give an
      // equal kit would still fail.
      assertSame(main, spawned.method_6047());
    } else {
      assertSame(class_1802.field_8475, spawned.method_6047().method_7909());
    }
    assertSame(off, spawned.method_6079());
    assertKit(summoned);
    // Among a handful, the roll gives both kits.
    Set<class_1792> kits = new HashSet<>();
    // Sixteen rolls are expected to show both main-hand items, and the set must be exactly the
    // sword and the crossbow.
    for (int i = 0; i < 16; i++) {
      class_1543 mob = bandit(world, pillager, 10, i);
      assertKit(mob);
      kits.add(mob.method_6047().method_7909());
    }
    assertEquals(Set.of(class_1802.field_8371, class_1802.field_8399), kits);
  }

  @ParameterizedTest
  @ValueSource(booleans = {true, false})
  void withOneAllyItCallsTheBandAndFleesForFortyTicks(boolean pillager) {
    class_3218 world = new class_3218();
    class_3222 player = Start.spawn(world, new class_3222(world), 0, 0);
    class_1543 caller = bandit(world, pillager, 20, 0);
    class_1543 ally = bandit(world, pillager, 35, 0); // beyond 32 of the player, within 16 of the caller
    world.tick();
    assertSame(player, ally.method_5968());
    // The caller flees straight away from the player at x 0, from x 20 to x 26, which is 6 blocks
    // further east.
    assertEquals(new class_243(26, 0, 0), caller.method_5942().getDestination());
    // Out of sight the flight is renewed up to 40 ticks after the last sighting, then not.
    world.setBlockState(new class_2338(10, 1, 0), class_2246.field_10205.method_9564());
    // The gold block at (10, 1, 0) stands between the player and the caller and cuts their sight
    // line.
    tick(world, 38);
    class_243 before = caller.method_5942().getDestination();
    world.tick();
    class_243 last = caller.method_5942().getDestination();
    // Each renewal makes a new destination object, so assertNotSame marks a renewal and assertSame
    // marks none. Tick 40 of this test renews the flight and tick 41 does not.
    assertNotSame(before, last);
    world.tick();
    assertSame(last, caller.method_5942().getDestination());
  }

  @ParameterizedTest
  @ValueSource(booleans = {true, false})
  void crossbowBacksOffCirclesAndReloads(boolean pillager) {
    class_3218 world = new class_3218();
    class_3222 player = Start.spawn(world, new class_3222(world), 0, 0);
    // With 100 health, the player can take several hits, and the steps 94 and 88 show single
    // 6-point arrows.
    player.setMaxHealth(100);
    player.method_6033(100);
    class_1543 shooter = bandit(world, pillager, 5, 0);
    swordsman(world, pillager, 18, 3);
    swordsman(world, pillager, 18, -3);
    hold(shooter, class_1802.field_8399);
    world.tick();
    assertEquals(94, player.method_6032());
    // Shooting at 5 blocks, it backs off to x 8.5, which is 3.5 blocks further from the player.
    assertEquals(new class_243(8.5, 0, 0), shooter.method_5942().getDestination());
    shooter.method_5814(15, 0, 0);
    // Moved out to x 15, it heads for a point on the circle. The player is at the origin, so the
    // square root of method_1027 is that point's distance: 2.6 + 3 × 0.15 = 3.05 for three
    // bandits.
    world.tick();
    // A circle around the player of radius 2.6 + 0.15 per bandit.
    assertEquals(3.05, Math.sqrt(shooter.method_5942().getDestination().method_1027()), 1e-9);
    // The reload takes 20 ticks for a pillager and 22 for a vindicator, with no hit on the player.
    // The next tick lands the second arrow.
    tick(world, pillager ? 20 : 22);
    assertEquals(94, player.method_6032());
    world.tick();
    assertEquals(88, player.method_6032());
  }

  @ParameterizedTest
  @ValueSource(booleans = {true, false})
  void drinksRegenerationAtLowHealthButNotWhileItLasts(boolean pillager) {
    class_3218 world = new class_3218();
    class_1543 mob = bandit(world, pillager, 0, 0);
    class_1792 weapon = mob.method_6047().method_7909();
    Start.spawn(world, new class_1642(world), 5, 0); // the target
    mob.method_5643(world.damageSources().generic(), 15.6f); // 8.4 of 24 left: 35%
    world.tick();
    // The first tick at 35% health swaps the main hand for a class_1847.field_8986 potion.
    assertEquals(class_1847.field_8986, class_1844.getPotion(mob.method_6047()));
    tick(world, 30);
    // The drink takes 32 ticks: after 1 + 30 ticks there is still no effect. The 32nd tick applies
    // 200 ticks of field_5924 at amplifier 1 and puts the weapon back.
    assertFalse(mob.method_6059(class_1294.field_5924));
    world.tick();
    class_1293 regen = mob.getStatusEffect(class_1294.field_5924);
    assertEquals(200, regen.getDuration());
    assertEquals(1, regen.getAmplifier());
    assertSame(weapon, mob.method_6047().method_7909());
    // A further tick leaves the weapon in hand, so no new drink starts while the effect lasts.
    world.tick();
    assertSame(weapon, mob.method_6047().method_7909());
  }

  // Saves the mob and loads the save into a new one in its place.
  private static class_1543 reload(class_1543 mob, boolean pillager) {
    // The new mob is spawned at the old one's x and z, then takes the saved state through readNbt.
    class_2487 nbt = new class_2487();
    mob.writeNbt(nbt);
    mob.method_31472();
    class_1543 loaded = Start.spawn(mob.method_37908(), mob(mob.method_37908(), pillager), mob.getX(), mob.getZ());
    loaded.readNbt(nbt);
    return loaded;
  }

  @ParameterizedTest
  @ValueSource(booleans = {true, false})
  void aReloadedBanditKeepsItsGearAndADrinkEndsEvenWhenTheTargetDies(boolean pillager) {
    class_3218 world = new class_3218();
    class_1543 mob = bandit(world, pillager, 0, 0);
    hold(mob, class_1802.field_8475); // taken up after its roll
    mob = reload(mob, pillager);
    // The reloaded bandit keeps the axe through its first tick, so the save carries that its kit
    // was rolled. A mob that is only spawned rolls on that tick instead.
    world.tick();
    assertSame(class_1802.field_8475, mob.method_6047().method_7909());

    class_1642 target = Start.spawn(world, new class_1642(world), 5, 0);
    mob.method_5643(world.damageSources().generic(), 15.6f);
    world.tick(); // 31 of 32 drink ticks left
    // Reloaded mid-drink with its target discarded, it still finishes 31 ticks later, with the axe
    // back and the effect on.
    mob = reload(mob, pillager);
    target.method_31472();
    tick(world, 31);
    assertSame(class_1802.field_8475, mob.method_6047().method_7909());
    assertTrue(mob.method_6059(class_1294.field_5924));
  }

  @ParameterizedTest
  @ValueSource(booleans = {true, false})
  void withNoPlayerItTargetsTheNearestVillagerOrHostileButNoBandit(boolean pillager) {
    class_3218 world = new class_3218();
    class_1543 mob = bandit(world, pillager, 0, 0);
    bandit(world, true, 2, 0);
    bandit(world, false, 0, 2);
    Start.spawn(world, new class_1642(world), 17, 0);
    // The pillager 2 east and the vindicator 2 south are never taken as targets, and neither is
    // the class_1642 17 blocks away.
    world.tick();
    assertNull(mob.method_5968());
    class_1646 villager = Start.spawn(world, new class_1646(world), 6, 0);
    Start.spawn(world, new class_1642(world), 0, 8);
    // A villager at 6 and a class_1642 at 8: the nearer one, the villager, becomes the target.
    world.tick();
    assertSame(villager, mob.method_5968());
  }

  private static class_2680 wood(float hardness) {
    class_2248 block = new class_2248(class_4970.class_2251.method_9637().method_9629(hardness, 3));
    // Adding the block to class_3481.field_33713 puts it in the set the axe step looks for. Its
    // second strength value is fixed at 3.
    class_3481.field_33713.add(block);
    return block.method_9564();
  }

  @ParameterizedTest
  @ValueSource(booleans = {true, false})
  void axeBreaksTheWoodenBlockAheadUntilTheTargetTurnsCreative(boolean pillager) {
    class_3218 world = new class_3218();
    class_3222 player = Start.spawn(world, new class_3222(world), 0.5, 5.5);
    class_1543 mob = swordsman(world, pillager, 0.5, 0.5); // facing south, toward the player
    bandit(world, pillager, 0.5, -2.5);
    bandit(world, pillager, 0.5, -3.5);
    class_1792 axe = new class_1766(5, class_1832.Tier.IRON, new class_1792.class_1793());
    class_3489.field_42612.add(axe);
    hold(mob, axe);
    class_2338 low = new class_2338(0, 0, 1), high = low.method_10084();
    world.setBlockState(low, wood(0.2f)); // 6 ticks, raised to 10
    world.setBlockState(high, wood(1.0f)); // 30 ticks
    // Both comments fit 30 ticks per point of hardness: 0.2 × 30 = 6 is raised to a 10-tick
    // minimum, and 1.0 × 30 = 30. After 9 ticks the low block's progress reads 9, and the 10th
    // tick breaks it and drops its entry.
    tick(world, 9);
    assertEquals(9, world.breakingInfo().get(low));
    world.tick();
    assertTrue(world.method_8320(low).method_26215());
    assertFalse(world.breakingInfo().containsKey(low));
    tick(world, 15);
    assertEquals(5, world.breakingInfo().get(high));
    // Once the player is in this mode, the mob drops its target, stops following its path, and
    // clears every breaking entry in the world.
    player.setGameMode(true, false);
    world.tick();
    assertNull(mob.method_5968());
    assertFalse(mob.method_5942().method_23966());
    assertTrue(world.breakingInfo().isEmpty());
  }

  private static class_1542 drop(class_3218 world, class_1792 item, int count, double x, double z) {
    // The item entity is made at the origin and then moved to (x, z) by Start.spawn.
    return Start.spawn(world, new class_1542(world, 0, 0, 0, new class_1799(item, count)), x, z);
  }

  @ParameterizedTest
  @ValueSource(booleans = {true, false})
  void picksUpBetterGearOneItemAtATimeButNeverAnEqual(boolean pillager) {
    class_3218 world = new class_3218();
    class_1543 mob = bandit(world, pillager, 0, 0);
    class_1792 helmet = new class_1738(class_1304.field_6169, 2, 0, new class_1792.class_1793());
    class_1792 diamondSword = new class_1829(class_1832.Tier.DIAMOND, 3, new class_1792.class_1793());
    drop(world, helmet, 1, 1, 0);
    class_1542 swords = drop(world, diamondSword, 2, 0, 1);
    // The ground swords take 100 damage before pickup, and the mob must keep that wear.
    swords.method_6983().method_7956(100, mob, m -> {});
    // The first tick equips only the helmet. The sword waits for the next look round, 11 ticks on,
    // and then only one of the two is taken.
    world.tick();
    class_1799 head = mob.method_6118(class_1304.field_6169);
    assertSame(helmet, head.method_7909());
    tick(world, 11); // the next look round
    class_1799 main = mob.method_6047();
    assertSame(diamondSword, main.method_7909());
    assertEquals(1, swords.method_6983().method_7947());
    // An identical helmet is left on the ground, and the worn stacks stay the same objects.
    class_1542 equal = drop(world, new class_1738(class_1304.field_6169, 2, 0, new class_1792.class_1793()), 1, 1, 0);
    tick(world, 11);
    assertSame(head, mob.method_6118(class_1304.field_6169));
    assertSame(main, mob.method_6047());
    assertEquals(1, equal.method_6983().method_7947());
    // Against a mob it takes its melee kit back: the picked-up sword, worn as it was.
    hold(mob, class_1802.field_8399);
    Start.spawn(world, new class_1642(world), 5, 0);
    world.tick();
    // The sword comes back still at damage 100, so the stack it set aside is the one returned.
    assertSame(diamondSword, mob.method_6047().method_7909());
    assertEquals(100, mob.method_6047().method_7919());
  }

  @ParameterizedTest
  @ValueSource(booleans = {true, false})
  void dodgesASwingingPlayerToOppositeSidesByIdParity(boolean pillager) {
    class_3218 world = new class_3218();
    Start.spawn(world, new class_3222(world), 0, 0).method_23667(class_1268.field_5808, true);
    class_1543 first = swordsman(world, pillager, 2, 0);
    class_1543 second = swordsman(world, pillager, 2, 0);
    // Replacements are spawned until the two ids differ in their lowest bit, one even and one odd.
    // A third swordsman joins before the tick.
    while (((first.method_5628() ^ second.method_5628()) & 1) == 0) {
      second.method_31472();
      second = swordsman(world, pillager, 2, 0);
    }
    swordsman(world, pillager, 2, 0);
    world.tick();
    // 1.8 to the side and 1.2 back from the player.
    class_243 a = first.method_5942().getDestination(), b = second.method_5942().getDestination();
    // Both start 2 blocks east of the player, so x is 2 + 1.2 = 3.2, and z is +1.8 for one and
    // -1.8 for the other.
    assertEquals(3.2, a.field_1352, 1e-9);
    assertEquals(1.8, Math.abs(a.field_1350), 1e-9);
    assertEquals(-a.field_1350, b.field_1350, 1e-9);
  }

  @ParameterizedTest
  @ValueSource(booleans = {true, false})
  void swingPitchesTheMainArmAndACrossbowHidesSprintParticles(boolean pillager) {
    class_1937 world = new class_1937(true);
    class_1543 mob = Start.spawn(world, mob(world, pillager), 0, 0);
    hold(mob, class_1802.field_8371);
    // 22 ticks of age pass before the swing; after the swing, 4 more ticks bring progress to 3/6.
    tick(world, 22);
    mob.method_23667(class_1268.field_5808, false);
    tick(world, 4); // swing progress 2/6 last tick, 3/6 now
    class_5609 data = new class_5609();
    data.root.addChild("right_arm", 4, 12, 4, class_5605.field_27715);
    data.root.addChild("left_arm", 4, 12, 4, class_5605.field_27715);
    // The model is given only the two arm parts it reads, each a 4 x 12 x 4 box on a 64 x 64
    // texture.
    class_575<class_1543> model = new class_575<>(class_5607.method_32110(data, 64, 64).createModel());
    // As the renderer calls it, animationProgress is the age plus the tick delta 0.5: progress 2.5/6.
    double pitch = -2.0 + 1.2 * Math.sin(Math.toRadians(75));
    model.method_2819(mob, 0, 0, mob.field_6012 + 0.5f, 0, 0);
    assertEquals(pitch, model.field_3426.field_3654, 1e-6);
    // With a left main arm, the same pitch lands on field_3417.
    mob.setMainArm(class_1306.LEFT);
    model.method_2819(mob, 0, 0, mob.field_6012 + 0.5f, 0, 0);
    assertEquals(pitch, model.field_3417.field_3654, 1e-6);

    class_1543 crossbow = Start.spawn(world, mob(world, pillager), 10, 0);
    class_1642 zombie = Start.spawn(world, new class_1642(world), 20, 0);
    for (class_1309 entity : new class_1309[] {mob, crossbow, zombie}) {
      // All three sprint: the sword bandit at x 0, the crossbow bandit at x 10, and a class_1642
      // holding a crossbow at x 20.
      entity.method_5728(true);
    }
    hold(crossbow, class_1802.field_8399);
    hold(zombie, class_1802.field_8399);
    world.particles().clear();
    world.tick();
    // Particles come only from x 0 and x 20, so a crossbow hides them for the bandit but not for
    // the class_1642.
    Set<Double> from = world.particles().stream().map(class_1937.Particle::x).collect(Collectors.toSet());
    assertEquals(Set.of(0.0, 20.0), from);
  }
}
