// Stand-in of Minecraft 1.20.1 server/network/ServerPlayerEntity (intermediary class_3222).
package net.minecraft;

public class class_3222 extends class_1657 {
    public final class_3225 interactionManager;

    /**
     * The game's constructor also takes the server and a game profile.
     */
    public class_3222(class_3218 world) {
        super(world);
        interactionManager = new class_3225(world, this);
    }
}
