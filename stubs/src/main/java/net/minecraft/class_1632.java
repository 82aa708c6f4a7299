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

    // After the common setup the vindicator's equipment step puts an iron axe in its main hand.
    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, class_1315 entityData, class_2487 entityNbt) {
        class_1315 data = super.method_5943(world, difficulty, spawnReason, entityData, entityNbt);
        method_5673(class_1304.field_6173, new class_1799(class_1802.field_8475));
        return data;
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
    }
}
