// Stand-in of Minecraft 1.20.1 server/network/ServerPlayerInteractionManager (intermediary class_3225).
package net.minecraft;

public class class_3225 {
    public class_3218 field_14007;
    public class_3222 field_14008;

    public class_3225(class_3218 world, class_3222 player) {
        field_14007 = world;
        field_14008 = player;
    }

    // Breaks the block: a creative player takes no drops.
    public boolean method_14266(class_2338 pos) {
        if (field_14007.method_8320(pos).method_26215()) {
            return false;
        }
        return field_14007.method_8651(pos, !field_14008.method_7337(), field_14008);
    }

    // Use of the item in hand on a block: the block's onUse answers first.
    public class_1269 interactBlock(class_1268 hand, class_3965 hit) {
        class_2680 state = field_14007.method_8320(hit.method_17777());
        return state.method_26204().method_9534(state, field_14007, hit.method_17777(), field_14008, hand, hit);
    }

    // Use of the item in hand: the item's use decides, and its result goes back into the hand.
    public class_1269 interactItem(class_1268 hand) {
        class_1799 stack = field_14008.method_5998(hand);
        class_1271<class_1799> result = stack.method_7909().method_7836(field_14007, field_14008, hand);
        field_14008.setStackInHand(hand, result.getValue());
        return result.getResult();
    }
}
