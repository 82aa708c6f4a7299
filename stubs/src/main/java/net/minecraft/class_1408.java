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

    /**
     * Always reports success in this stub, while the game returns false when no path is found;
     * method_6335 behaves the same way.
     */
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
        // The stub sets the mob's position directly instead of going through a move control and
        // physics as the game does; speed 1.0 with attribute 0.5 gives 0.5 blocks per tick.
        double step = speed * mob.method_5996(class_5134.field_23719).getValue();
        class_243 delta = destination.method_1020(mob.method_19538());
        if (delta.method_1027() <= step * step) {
            if (!blocked(destination)) {
                mob.method_5814(destination.field_1352, destination.field_1351, destination.field_1350);
                method_6340();
            }
        } else {
            class_243 next = mob.method_19538().method_1019(delta.method_1029().method_1021(step));
            if (!blocked(next)) {
                mob.method_5814(next.field_1352, next.field_1351, next.field_1350);
            }
            mob.setYaw((float) Math.toDegrees(Math.atan2(-delta.field_1352, delta.field_1350)));
        }
    }

    // A step whose box would overlap a colliding block is not taken: the mob stays and reports a
    // horizontal collision (field_5976) until a step goes through.
    private boolean blocked(class_243 next) {
        class_243 d = next.method_1020(mob.method_19538());
        class_238 box = mob.method_5829();
        mob.field_5976 = false;
        for (int x = (int) Math.floor(box.minX + d.field_1352); x < box.maxX + d.field_1352; x++) {
            for (int y = (int) Math.floor(box.minY + d.field_1351); y < box.maxY + d.field_1351; y++) {
                for (int z = (int) Math.floor(box.minZ + d.field_1350); z < box.maxZ + d.field_1350; z++) {
                    mob.field_5976 |= mob.method_37908().method_8320(new class_2338(x, y, z)).hasCollision();
                }
            }
        }
        return mob.field_5976;
    }
}
