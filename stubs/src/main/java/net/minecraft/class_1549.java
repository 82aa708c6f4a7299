// Stand-in of Minecraft 1.20.1 entity/mob/CaveSpiderEntity (intermediary class_1549).
package net.minecraft;

public class class_1549 extends class_1628 {
    public class_1549(class_1937 world) {
        super(world, 12);
        width = 0.7f;
        height = 0.5f;
    }

    // A landed bite poisons a living target for 7 seconds.
    @Override
    public boolean method_6121(class_1297 target) {
        if (!super.method_6121(target)) {
            return false;
        }
        if (target instanceof class_1309 living) {
            living.method_37222(new class_1293(class_1294.field_5899, 140, 0), this);
        }
        return true;
    }
}
