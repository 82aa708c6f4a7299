// Stand-in of Minecraft 1.20.1 particle/BlockStateParticleEffect (intermediary class_2388).
package net.minecraft;

/**
 * Unlike the game's class, this stub has no getter for the block state.
 */
public class class_2388 implements class_2394 {
    private final class_2396<class_2388> type;
    private final class_2680 blockState;

    public class_2388(class_2396<class_2388> type, class_2680 blockState) {
        this.type = type;
        this.blockState = blockState;
    }

    @Override
    public class_2396<class_2388> getType() {
        return type;
    }

    @Override
    public String toString() {
        return type + " " + blockState;
    }
}
