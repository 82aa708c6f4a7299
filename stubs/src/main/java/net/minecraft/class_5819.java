// Stand-in of Minecraft 1.20.1 util/math/random/Random (intermediary class_5819).
package net.minecraft;

public interface class_5819 {
    int method_43048(int bound);

    boolean method_43056();

    double method_43058();

    /** Uniform in [min, max], both ends included. */
    default int method_39332(int min, int max) {
        return min + method_43048(max - min + 1);
    }

    static class_5819 create() {
        return create(new java.util.Random().nextLong());
    }

    static class_5819 create(long seed) {
        // Backed by java.util.Random, which allows use from several threads, while the game's
        // seeded random fails when two threads use it at once.
        java.util.Random random = new java.util.Random(seed);
        return new class_5819() {
            @Override
            public int method_43048(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public boolean method_43056() {
                return random.nextBoolean();
            }

            @Override
            public double method_43058() {
                return random.nextDouble();
            }
        };
    }
}
