// Stand-in of Minecraft 1.20.1 entity/projectile/ProjectileEntity (intermediary class_1676).
package net.minecraft;

public abstract class class_1676 extends class_1297 {
    private final class_1297 owner;

    protected class_1676(class_1937 world, class_1309 owner) {
        super(world);
        this.owner = owner;
        width = 0.25f;
        height = 0.25f;
        method_5814(owner.getX(), owner.method_23320() - 0.1, owner.getZ());
    }

    public class_1297 getOwner() {
        return owner;
    }

    // Aims along (x, y, z) at the given speed, spread by divergence.
    public void method_7485(double x, double y, double z, float speed, float divergence) {
        class_243 dir = new class_243(x, y, z).method_1029().method_1031(
                (random.method_43058() - 0.5) * 0.015 * divergence,
                (random.method_43058() - 0.5) * 0.015 * divergence,
                (random.method_43058() - 0.5) * 0.015 * divergence);
        method_18799(dir.method_1021(speed));
    }

    // Flies by its velocity under gravity.
    @Override
    public void method_5773() {
        super.method_5773();
        class_243 v = method_18798();
        method_5814(getX() + v.field_1352, getY() + v.field_1351, getZ() + v.field_1350);
        method_18799(v.method_1031(0, -0.03, 0).method_1021(0.99));
    }
}
