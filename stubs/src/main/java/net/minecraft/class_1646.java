// Stand-in of Minecraft 1.20.1 entity/passive/VillagerEntity (intermediary class_1646).
package net.minecraft;

public class class_1646 extends class_1308 {
    public class_1646(class_1937 world) {
        super(world, 20, 1);
        height = 1.95f;
        method_5996(class_5134.field_23719).method_6192(0.5);
    }

    @Override
    protected void method_5958() {
        super.method_5958();
    }

    // A villager that is awake answers a player's interaction (the trade screen in the game).
    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        if (method_6113()) {
            return class_1269.field_5811;
        }
        return class_1269.method_29236(world.field_9236);
    }
}
