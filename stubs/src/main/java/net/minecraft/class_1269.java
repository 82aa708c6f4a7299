// Stand-in of Minecraft 1.20.1 util/ActionResult (intermediary class_1269).
package net.minecraft;

public enum class_1269 {
    SUCCESS,
    CONSUME,
    field_5811;

    /** SUCCESS (swing the hand) on the client, CONSUME on the server. */
    public static class_1269 method_29236(boolean swingHand) {
        return swingHand ? SUCCESS : CONSUME;
    }
}
