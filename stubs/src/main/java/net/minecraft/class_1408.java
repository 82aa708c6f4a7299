// Stand-in of Minecraft 1.20.1 entity/ai/pathing/EntityNavigation (intermediary class_1408).
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;
    private class_243 destination;
    private class_1297 followed;
    private double speed;

    public class_1408(class_1308 mob) {
        this.mob = mob;
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        destination = new class_243(x, y, z);
        followed = null;
        this.speed = speed;
        return true;
    }

    public boolean method_6335(class_1297 entity, double speed) {
        followed = entity;
        destination = entity.method_19538();
        this.speed = speed;
        return true;
    }

    public void method_6340() {
        destination = null;
        followed = null;
    }

    public boolean method_23966() {
        return destination != null;
    }

    public class_243 getDestination() {
        return destination;
    }

    public double getSpeed() {
        return speed;
    }

    // One step straight toward the destination, stopping on arrival.
    public void tick() {
        if (destination == null) {
            return;
        }
        if (followed != null) {
            destination = followed.method_19538();
        }
        double step = speed * mob.method_5996(class_5134.field_23719).getValue();
        class_243 delta = destination.method_1020(mob.method_19538());
        if (delta.method_1027() <= step * step) {
            mob.method_5814(destination.field_1352, destination.field_1351, destination.field_1350);
            method_6340();
        } else {
            class_243 next = mob.method_19538().method_1019(delta.method_1029().method_1021(step));
            mob.method_5814(next.field_1352, next.field_1351, next.field_1350);
            mob.setYaw((float) Math.toDegrees(Math.atan2(-delta.field_1352, delta.field_1350)));
        }
    }
}
