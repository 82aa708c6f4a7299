package drarirel.mod_recardo;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import standin.Entrypoints;

/**
 * The tests' shared start: the mod comes up the way the loader brings it up, through the
 * entrypoints in fabric.mod.json.
 */
public final class Start {
  private Start() {}

  public static void mod() {
    Entrypoints.start();
  }

  /** Places the entity at (x, 0, z) and adds it to the world. */
  public static <T extends class_1297> T spawn(class_1937 world, T entity, double x, double z) {
    entity.method_5814(x, 0, z);
    world.method_8649(entity);
    return entity;
  }
}
