// Stand-in of Minecraft 1.20.1 entity/mob/VindicatorEntity (intermediary class_1632).
package net.minecraft;

public class class_1632 extends class_1543 {
    public class_1632(class_1937 world) {
        super(world);
        method_5996(class_5134.field_23719).method_6192(0.35);
    }

    @Override
    protected void method_5958() {
        super.method_5958();
    }

    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, class_1315 entityData, class_2487 entityNbt) {
        return super.method_5943(world, difficulty, spawnReason, entityData, entityNbt);
    }
}
