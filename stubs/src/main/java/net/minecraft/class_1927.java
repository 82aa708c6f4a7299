// Stand-in of Minecraft 1.20.1 world/explosion/Explosion (intermediary class_1927).
package net.minecraft;

public class class_1927 {
    private final class_1297 entity;
    private final double x;
    private final double y;
    private final double z;
    private final float power;

    public class_1927(class_1297 entity, double x, double y, double z, float power) {
        this.entity = entity;
        this.x = x;
        this.y = y;
        this.z = z;
        this.power = power;
    }

    // The living entity behind the blast: the exploding entity itself, or a projectile's living owner.
    public class_1309 method_8347() {
        if (entity instanceof class_1309 living) {
            return living;
        }
        return entity instanceof class_1676 projectile && projectile.getOwner() instanceof class_1309 owner ? owner : null;
    }

    public class_1297 getEntity() {
        return entity;
    }

    public class_243 getPosition() {
        return new class_243(x, y, z);
    }

    public float getPower() {
        return power;
    }
}
