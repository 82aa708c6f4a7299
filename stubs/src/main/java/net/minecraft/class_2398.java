// Stand-in of Minecraft 1.20.1 particle/ParticleTypes (intermediary class_2398).
package net.minecraft;

public final class class_2398 {
    /**
     * These are not put in any registry here, unlike the game's particle types.
     */
    public static final class_2396<class_2388> field_11217 = new class_2396<>(new class_2960("minecraft", "block"));
    public static final class_2400 field_11231 = new class_2400(new class_2960("minecraft", "angry_villager"));

    private class_2398() {
    }
}
