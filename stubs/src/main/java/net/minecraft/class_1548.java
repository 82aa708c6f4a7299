// Stand-in of Minecraft 1.20.1 entity/mob/CreeperEntity (intermediary class_1548).
package net.minecraft;

public class class_1548 extends class_1588 {
    private static final int FUSE_TICKS = 30;
    private int fuseTime;

    public class_1548(class_1937 world) {
        super(world, 20, 0);
        height = 1.7f;
    }

    // The fuse burns while the target is within 3 blocks and cools down otherwise.
    @Override
    public void method_5773() {
        super.method_5773();
        class_1309 target = method_5968();
        if (method_5805() && !world.field_9236) {
            fuseTime = target != null && method_5858(target) < 9.0 ? fuseTime + 1 : Math.max(0, fuseTime - 1);
            if (fuseTime >= FUSE_TICKS) {
                method_7006();
            }
        }
    }

    private void method_7006() {
        if (!world.field_9236) {
            world.method_8437(this, getX(), getY(), getZ(), 3.0f, class_1937.class_7867.MOB);
            method_31472();
        }
    }
}
