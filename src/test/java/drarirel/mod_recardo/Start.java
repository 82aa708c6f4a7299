package drarirel.mod_recardo;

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
}
