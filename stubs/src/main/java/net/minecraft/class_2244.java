// Stand-in of Minecraft 1.20.1 block/BedBlock (intermediary class_2244).
package net.minecraft;

public class class_2244 extends class_2248 {
    public static final class_2754<class_2742> field_9967 = class_2754.of("part", class_2742.class);

    // Every bed is in the #minecraft:beds block tag. Its default state is the foot half.
    public class_2244(class_4970.class_2251 settings) {
        super(settings);
        class_3481.field_16443.add(this);
        method_9590(method_9564().method_11657(field_9967, class_2742.field_12557));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_9967);
    }

    // Using a bed puts the player to sleep in it (on the server); the host uses the head half.
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (!world.field_9236) {
            player.method_18403(pos);
        }
        return class_1269.method_29236(world.field_9236);
    }
}
