/*
 * Checks the mod's venom rules. A plain spider bite poisons, while a cave spider's bite replaces
 * that poison with DEADLY_BITE and a deadline that brings field_5916, then field_5919, then death,
 * which CAVE_SPIDER_ANTIDOTE can cure. Bites are applied with method_6121 and time is advanced
 * with tickTo(). The tests also follow the deadline through game-mode changes, through a save and
 * load with writeNbt and readNbt, and past death. player() and caveSpider() add each new entity to
 * the world as they build it.
 */
package drarirel.mod_recardo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import drarirel.mod_recardo.effect.ModEffects;
import drarirel.mod_recardo.item.ModItems;
import drarirel.mod_recardo.sound.ModSounds;
import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1549;
import net.minecraft.class_1628;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class VenomTest {
  @BeforeAll
  static void start() {
    Start.mod();
  }

  private static class_3222 player(class_3218 world) {
    class_3222 player = new class_3222(world);
    world.method_8649(player);
    return player;
  }

  private static class_1549 caveSpider(class_3218 world) {
    class_1549 spider = new class_1549(world);
    spider.method_5814(1, 0, 0);
    world.method_8649(spider);
    return spider;
  }

  private static void tickTo(class_1937 world, long time) {
    // Loops on method_8510() instead of a count, so the numbers the tests pass, such as 11999, are
    // absolute values of it, and a value already reached adds no tick.
    while (world.method_8510() < time) {
      world.tick();
    }
  }

  private static boolean diedOfVenom(class_1657 player) {
    // Requires both that method_5805() is false and that the last damage source is named
    // "deadly_venom", so a death from any other cause fails the check.
    return !player.method_5805() && player.getRecentDamageSource().getName().equals("deadly_venom");
  }

  private static class_1269 useAntidote(class_3222 player) {
    player.setStackInHand(class_1268.field_5808, new class_1799(ModItems.CAVE_SPIDER_ANTIDOTE));
    // Puts a fresh antidote in the main hand and returns the result of using it, which the tests
    // compare with CONSUME.
    return player.interactionManager.interactItem(class_1268.field_5808);
  }

  private static List<class_3414> sounds(class_1937 world) {
    return world.sounds().stream().map(class_1937.Sound::sound).toList();
  }

  /** A spider poisons; a cave spider's bite dooms: nausea at 12000, blindness at 15600, death at 18000. */
  @Test
  void caveSpiderBiteDoomsThePlayer() {
    class_3218 world = new class_3218();
    class_3222 player = player(world);
    class_1628 spider = new class_1628(world);
    world.method_8649(spider);
    assertTrue(spider.method_6121(player));
    // The plain spider's bite gives field_5899 for 140.
    assertEquals(140, player.getStatusEffect(class_1294.field_5899).getDuration());

    // The cave spider's bite lands before any tick. It removes that field_5899 and gives
    // DEADLY_BITE with duration 18000, the same value as the death tick checked below.
    assertTrue(caveSpider(world).method_6121(player));
    assertFalse(player.method_6059(class_1294.field_5899));
    assertEquals(18000, player.getStatusEffect(ModEffects.DEADLY_BITE).getDuration());

    // A second plain bite after the doom gives field_5899 again, which the next tick strips.
    spider.method_6121(player);
    world.tick();
    assertFalse(player.method_6059(class_1294.field_5899), "poison is stripped while doomed");
    // Each stage is checked on both sides of its tick: field_5916 is absent at 11999 and present
    // at 12000, field_5919 absent at 15599 and present at 15600, and the player alive with
    // DEADLY_BITE at 17999 but dead of venom at 18000.
    tickTo(world, 11999);
    assertFalse(player.method_6059(class_1294.field_5916));
    world.tick();
    assertTrue(player.method_6059(class_1294.field_5916));
    tickTo(world, 15599);
    assertFalse(player.method_6059(class_1294.field_5919));
    world.tick();
    assertTrue(player.method_6059(class_1294.field_5919));
    tickTo(world, 17999);
    assertTrue(player.method_5805() && player.method_6059(ModEffects.DEADLY_BITE));
    world.tick();
    assertTrue(diedOfVenom(player));
    // Brought back to health as respawn would, the old deadline does not strike again.
    player.method_6033(20);
    world.tick();
    assertTrue(player.method_5805());
  }

  /** An attack that does not land applies nothing. */
  @Test
  void missedBitesApplyNothing() {
    class_3218 world = new class_3218();
    class_3222 player = player(world);
    // Invulnerability makes both method_6121 calls return false, and neither effect may then be
    // present.
    player.setInvulnerable(true);
    assertFalse(new class_1628(world).method_6121(player));
    assertFalse(caveSpider(world).method_6121(player));
    assertNull(player.getStatusEffect(class_1294.field_5899));
    assertNull(player.getStatusEffect(ModEffects.DEADLY_BITE));
  }

  /** Creative and spectator players are cleared of poison and Deadly Bite and never doomed. */
  @Test
  void creativeAndSpectatorPlayersAreNeverDoomed() {
    class_3218 world = new class_3218();
    class_1549 caveSpider = caveSpider(world);
    // turned is bitten in survival and then made creative; a single tick must clear its
    // DEADLY_BITE. It is set back to survival so that the final scan checks it there.
    class_3222 turned = player(world);
    caveSpider.method_6121(turned);
    turned.setGameMode(true, false);
    world.tick();
    assertNull(turned.getStatusEffect(ModEffects.DEADLY_BITE));
    turned.setGameMode(false, false);

    // The first pass checks creative (true, false) and the second spectator (false, true). Each
    // player is poisoned in survival, then the cave spider's bite must fail to land and one tick
    // must clear the poison.
    for (boolean creative : new boolean[] {true, false}) {
      class_3222 player = player(world);
      new class_1628(world).method_6121(player);
      player.setGameMode(creative, !creative);
      assertFalse(caveSpider.method_6121(player));
      world.tick();
      assertNull(player.getStatusEffect(class_1294.field_5899));
      player.setGameMode(false, false);
    }

    // At 18100, past the 18000 deadline of bites made before any tick, every entity must be alive
    // and no player may hold DEADLY_BITE, turned included.
    tickTo(world, 18100);
    world.getEntities().forEach(e -> assertTrue(e.method_5805() && !(e instanceof class_1657 p && p.method_6059(ModEffects.DEADLY_BITE))));
  }

  /** The deadline survives a save and load; a save without one clears it on load. */
  @Test
  void doomDeadlineSurvivesSaveAndLoad() {
    class_3218 world = new class_3218();
    class_1549 caveSpider = caveSpider(world);
    class_3222 bitten = player(world);
    caveSpider.method_6121(bitten);
    // At 100, bitten is saved to doomed and then removed from the world with method_31472, while a
    // fresh, never-bitten player is saved to clean.
    tickTo(world, 100);
    class_2487 doomed = new class_2487();
    bitten.writeNbt(doomed);
    bitten.method_31472();
    class_2487 clean = new class_2487();
    player(world).writeNbt(clean);

    // loaded is a new player given the doomed save. cleared is bitten first and then reads clean,
    // which must drop the deadline its own bite set.
    class_3222 loaded = player(world);
    loaded.readNbt(doomed);
    class_3222 cleared = player(world);
    caveSpider.method_6121(cleared);
    cleared.readNbt(clean);

    // Antidote with no Deadly Bite yet: sound and spent, but the deadline stays.
    assertEquals(class_1269.CONSUME, useAntidote(loaded));
    assertEquals(List.of(ModSounds.SYRINGE_SQUIRT), sounds(world));
    assertTrue(loaded.method_6047().method_7960());

    // One tick after loading, the saved deadline puts DEADLY_BITE back on loaded, while cleared
    // stays free of it.
    world.tick();
    assertTrue(loaded.method_6059(ModEffects.DEADLY_BITE));
    assertFalse(cleared.method_6059(ModEffects.DEADLY_BITE));
    // loaded still dies at 18000, the deadline of the bite made at tick 0, and not 18000 ticks
    // after the load, so the save carries the absolute tick.
    tickTo(world, 18000);
    assertTrue(diedOfVenom(loaded));
    assertTrue(cleared.method_5805());
  }

  /** The antidote removes Deadly Bite and the deadline, plays the syringe sound and is spent. */
  @Test
  void antidoteCuresTheBite() {
    class_3218 world = new class_3218();
    class_3222 player = player(world);
    caveSpider(world).method_6121(player);
    world.tick();

    // The bite came one tick earlier; the antidote must remove the effect at once, within the same
    // call.
    assertEquals(class_1269.CONSUME, useAntidote(player));
    assertFalse(player.method_6059(ModEffects.DEADLY_BITE));
    assertEquals(List.of(ModSounds.SYRINGE_SQUIRT), sounds(world));
    assertTrue(player.method_6047().method_7960());
    // Past the 18000 deadline the player is alive and DEADLY_BITE has not returned, so the
    // deadline was removed together with the effect.
    tickTo(world, 18100);
    assertTrue(player.method_5805());
    assertFalse(player.method_6059(ModEffects.DEADLY_BITE));
  }

  /** A creative player keeps the antidote; on a client world it reports success and does nothing. */
  @Test
  void antidoteIsKeptByCreativeAndInertOnTheClient() {
    class_3218 world = new class_3218();
    class_3222 creative = player(world);
    creative.setGameMode(true, false);
    useAntidote(creative);
    assertEquals(List.of(ModSounds.SYRINGE_SQUIRT), sounds(world));
    // The creative player gets the sound but still holds the antidote afterwards.
    assertEquals(ModItems.CAVE_SPIDER_ANTIDOTE, creative.method_6047().method_7909());

    class_1937 client = new class_1937(true);
    class_1657 player = new class_1657(client);
    class_1799 antidote = new class_1799(ModItems.CAVE_SPIDER_ANTIDOTE);
    player.setStackInHand(class_1268.field_5808, antidote);
    player.method_6092(new class_1293(ModEffects.DEADLY_BITE, 100, 0));
    // On the client world the item's method_7836 is called directly. It returns SUCCESS while
    // leaving the 100-long DEADLY_BITE, the stack count of 1 and the empty sound list as they
    // were.
    assertEquals(class_1269.SUCCESS, antidote.method_7909().method_7836(client, player, class_1268.field_5808).getResult());
    assertTrue(player.method_6059(ModEffects.DEADLY_BITE));
    assertEquals(1, antidote.method_7947());
    assertTrue(client.sounds().isEmpty());
  }
}
