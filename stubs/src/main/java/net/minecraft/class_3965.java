// Stand-in of Minecraft 1.20.1 util/hit/BlockHitResult (intermediary class_3965).
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2338 blockPos;
    private final boolean missed;

    /** A hit on the block at blockPos, at point pos. */
    public class_3965(class_243 pos, class_2338 blockPos) {
        this(pos, blockPos, false);
    }

    private class_3965(class_243 pos, class_2338 blockPos, boolean missed) {
        super(pos);
        this.blockPos = blockPos;
        this.missed = missed;
    }

    /** Nothing hit: pos is the end of the ray, blockPos the block there. */
    public static class_3965 createMissed(class_243 pos, class_2338 blockPos) {
        return new class_3965(pos, blockPos, true);
    }

    public class_2338 method_17777() {
        return blockPos;
    }

    @Override
    public class_240 method_17783() {
        return missed ? class_240.MISS : class_240.field_1332;
    }
}
