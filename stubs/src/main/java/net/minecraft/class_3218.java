// Stand-in of Minecraft 1.20.1 server/world/ServerWorld (intermediary class_3218).
package net.minecraft;

public class class_3218 extends class_1937 implements class_5425 {
    public class_3218() {
        super(false);
    }

    @Override
    public class_3218 toServerWorld() {
        return this;
    }

    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Records the call and returns count; the game's world returns how many players the
        // particles were sent to.
        particles().add(new Particle(particle, x, y, z, count));
        return count;
    }
}
