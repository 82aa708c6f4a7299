/*
 * Checks the client side of the mod once Start.mod() has run its registrations. It looks at the
 * mod_recardo:steve_golem model layer, the renderer registered for class_1299.field_6147 and the
 * texture that renderer names. It also checks the arm poses its model sets from held items.
 * renderer() builds a renderer the way the game does, golem() only constructs a golem, and pose()
 * runs one at-rest angle pass. CLIENT_WORLD is static and shared by every test, so a golem spawned
 * into it stays there for the rest of the run.
 */
package drarirel.mod_recardo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import drarirel.mod_recardo.client.model.SteveGolemModel;
import drarirel.mod_recardo.client.renderer.SteveGolemRenderer;
import java.awt.image.BufferedImage;
import java.util.List;
import javax.imageio.ImageIO;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1306;
import net.minecraft.class_1439;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_572.class_573;
import net.minecraft.class_970;
import net.minecraft.class_989;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientTest {
  /**
   * Angles are floats, so values such as -0.55 are compared within this margin rather than
   * exactly.
   */
  private static final float EPS = 1e-5f;
  private static final class_1937 CLIENT_WORLD = new class_1937(true);

  @BeforeAll
  static void start() {
    // The registry lookups in renderer() and in the first test depend on these registrations
    // having run.
    Start.mod();
  }

  // The game builds the iron golem's renderer from the registered factory and a render context.
  private static SteveGolemRenderer renderer() {
    // The cast throws ClassCastException if the registered factory builds some other renderer, so
    // a wrong registration fails the test at once.
    return (SteveGolemRenderer) EntityRendererRegistry.get(class_1299.field_6147).create(new class_5617.class_5618());
  }

  /**
   * The golem is only constructed, not spawned, so world ticks leave it alone until a test spawns
   * it.
   */
  private static class_1439 golem(class_1306 mainArm, class_1792 mainHand, class_1792 offHand) {
    class_1439 golem = new class_1439(CLIENT_WORLD);
    golem.setMainArm(mainArm);
    golem.method_5673(class_1304.field_6173, new class_1799(mainHand));
    golem.method_5673(class_1304.field_6171, new class_1799(offHand));
    return golem;
  }

  // What the renderer does each frame: setAngles on its model (at rest, no limb swing).
  private static void pose(class_572<class_1439> model, class_1439 golem) {
    model.method_2819(golem, 0, 0, 0, 0, 0);
  }

  @Test
  void clientStartBuildsTheSteveGolemRenderer() throws Exception {
    class_5607 layer = EntityModelLayerRegistry.providers()
        .get(new class_5601(new class_2960("mod_recardo", "steve_golem"), "main")).createModelData();
    // The layer and the PNG read at the end of this test must both be 64 x 64.
    assertEquals(List.of(64, 64), List.of(layer.textureWidth, layer.textureHeight));

    SteveGolemRenderer renderer = renderer();
    assertInstanceOf(SteveGolemModel.class, renderer.getModel());
    assertEquals(0.5f, renderer.shadowRadius);
    // Feature order is fixed: index 0 must be a class_989, and index 1 the armour feature, whose
    // inner and outer models are two distinct objects.
    assertEquals(2, renderer.features.size());
    assertInstanceOf(class_989.class, renderer.features.get(0));
    class_970<?, ?, ?> armour = assertInstanceOf(class_970.class, renderer.features.get(1));
    assertNotNull(armour.innerModel);
    assertNotNull(armour.outerModel);
    assertNotSame(armour.innerModel, armour.outerModel);

    class_2960 texture = renderer.method_3931(new class_1439(CLIENT_WORLD));
    assertEquals(new class_2960("mod_recardo", "textures/entity/golem_steve.png"), texture);
    // The identifier mod_recardo:textures/entity/golem_steve.png becomes the classpath resource
    // assets/mod_recardo/textures/entity/golem_steve.png by turning ':' into '/'.
    try (var in = ClassLoader.getSystemResourceAsStream("assets/" + texture.toString().replace(':', '/'))) {
      BufferedImage image = ImageIO.read(in);
      assertEquals(List.of(64, 64), List.of(image.getWidth(), image.getHeight()));
    }
  }

  @Test
  void heldItemsSetTheArmPoses() {
    class_572<class_1439> model = renderer().getModel();
    class_1439 golem = golem(class_1306.field_6183, class_1802.field_8371, class_1802.field_8255);
    pose(model, golem);
    // With the sword in the right main arm, that arm gets field_3410 at pitch -0.55. The shield
    // arm gets field_3406 at pitch -0.9 and yaw 0.45.
    assertEquals(class_573.field_3410, model.field_3395);
    assertEquals(-0.55f, model.field_3401.field_3654, EPS);
    assertEquals(class_573.field_3406, model.field_3399);
    assertEquals(-0.9f, model.field_27433.field_3654, EPS);
    assertEquals(0.45f, model.field_27433.field_3675, EPS);

    // The shield caps the pitch at -0.9: an arm already swung further back stays there.
    model.method_2819(golem, (float) Math.PI / 0.6662f, 1, 0, 0, 0);
    assertEquals(-1.1f, model.field_27433.field_3654, EPS);

    // Holding PEARL (as IronGolemTest names field_8634), the main arm gets the same pose at -0.3.
    // field_8162 in the off hand leaves that arm at field_3409, the pose an empty hand gets below.
    pose(model, golem(class_1306.field_6183, class_1802.field_8634, class_1802.field_8162));
    assertEquals(class_573.field_3410, model.field_3395);
    assertEquals(-0.3f, model.field_3401.field_3654, EPS);
    assertEquals(class_573.field_3409, model.field_3399);

    pose(model, new class_1439(CLIENT_WORLD));
    assertEquals(class_573.field_3409, model.field_3395);
    assertEquals(class_573.field_3409, model.field_3399);
  }

  @Test
  void aLeftMainArmMirrorsThePoses() {
    class_572<class_1439> model = renderer().getModel();
    // This is the same sword-and-shield golem with a left main arm. The two arm parts swap roles
    // and the shield yaw changes sign, from 0.45 to -0.45.
    pose(model, golem(class_1306.LEFT, class_1802.field_8371, class_1802.field_8255));
    assertEquals(class_573.field_3410, model.field_3399);
    assertEquals(-0.55f, model.field_27433.field_3654, EPS);
    assertEquals(class_573.field_3406, model.field_3395);
    assertEquals(-0.9f, model.field_3401.field_3654, EPS);
    assertEquals(-0.45f, model.field_3401.field_3675, EPS);
  }

  @Test
  void theAttackSwingTakesPrecedenceOverSwordAndShield() {
    class_572<class_1439> model = renderer().getModel();
    class_1439 golem = golem(class_1306.field_6183, class_1802.field_8371, class_1802.field_8255);
    // The golem is spawned so that status byte 4 reaches it and the world ticks below advance its
    // swing.
    CLIENT_WORLD.method_8649(golem);
    CLIENT_WORLD.sendEntityStatus(golem, (byte) 4);
    pose(model, golem);
    // At the start of the swing the sword arm is at -2.0 instead of the -0.55 sword pose.
    assertEquals(-2.0f, model.field_3401.field_3654, EPS);
    // The shield's block pose is left as the biped model set it.
    assertEquals(-0.6f, model.field_27433.field_3654, EPS);
    assertEquals(0.5f, model.field_27433.field_3675, EPS);

    for (int i = 0; i < 5; i++) {
      CLIENT_WORLD.tick();
    }
    // After five world ticks method_6501 reads 5, and the sword arm has come back to -0.8.
    assertEquals(5, golem.method_6501());
    pose(model, golem);
    assertEquals(-0.8f, model.field_3401.field_3654, EPS);

    // Switching to the left arm moves the same swing pitch onto field_27433.
    golem.setMainArm(class_1306.LEFT);
    pose(model, golem);
    assertEquals(-0.8f, model.field_27433.field_3654, EPS);
  }
}
