// Stand-in of Minecraft 1.20.1 world/LocalDifficulty (intermediary class_1266).
package net.minecraft;

public class class_1266 {
    private final float localDifficulty;

    /**
     * Minecraft computes this from difficulty and time.
     */
    public class_1266(float localDifficulty) {
        this.localDifficulty = localDifficulty;
    }

    public float getLocalDifficulty() {
        return localDifficulty;
    }
}
