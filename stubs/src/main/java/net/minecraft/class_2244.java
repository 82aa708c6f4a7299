// Stand-in of Minecraft 1.20.1 block/BedBlock (intermediary class_2244).
package net.minecraft;

public class class_2244 extends class_2248 {
    // Every bed is in the #minecraft:beds block tag.
    public class_2244(class_4970.class_2251 settings) {
        super(settings);
        class_3481.field_16443.add(this);
    }

    // Using a bed puts the player to sleep in it (on the server).
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (!world.field_9236) {
            player.method_18403(pos);
        }
        return class_1269.method_29236(world.field_9236);
    }
}
