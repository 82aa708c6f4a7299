// Stand-in of Minecraft 1.20.1 util/math/BlockPos (intermediary class_2338).
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public static class_2338 method_49638(class_2374 pos) {
        return new class_2338((int) Math.floor(pos.x()), (int) Math.floor(pos.y()), (int) Math.floor(pos.z()));
    }

    /** Every position within the ranges, nearest (Manhattan distance) first. */
    public static Iterable<class_2338> method_25996(class_2338 center, int rangeX, int rangeY, int rangeZ) {
        List<class_2338> all = new ArrayList<>();
        for (int dx = -rangeX; dx <= rangeX; dx++) {
            for (int dy = -rangeY; dy <= rangeY; dy++) {
                for (int dz = -rangeZ; dz <= rangeZ; dz++) {
                    // Each position is a new object here; the game's iterator reuses one mutable
                    // position, so callers must copy it before keeping it.
                    all.add(center.method_10069(dx, dy, dz));
                }
            }
        }
        all.sort(Comparator.comparingInt(p -> Math.abs(p.method_10263() - center.method_10263())
                + Math.abs(p.method_10264() - center.method_10264()) + Math.abs(p.method_10260() - center.method_10260())));
        return all;
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }

    public class_2338 method_10062() {
        return this;
    }

    public class_2338 method_10093(class_2350 direction) {
        return method_10069(direction.offsetX, direction.offsetY, direction.offsetZ);
    }

    public class_2338 method_10084() {
        return method_10086(1);
    }

    public class_2338 method_10086(int n) {
        return method_10069(0, n, 0);
    }

    public class_2338 method_10074() {
        return method_10069(0, -1, 0);
    }

    public class_2338 method_10095() {
        return method_10076(1);
    }

    public class_2338 method_10076(int n) {
        return method_10069(0, 0, -n);
    }

    public class_2338 method_10072() {
        return method_10077(1);
    }

    public class_2338 method_10077(int n) {
        return method_10069(0, 0, n);
    }

    public class_2338 method_10067() {
        return method_10088(1);
    }

    public class_2338 method_10088(int n) {
        return method_10069(-n, 0, 0);
    }

    public class_2338 method_10078() {
        return method_10089(1);
    }

    public class_2338 method_10089(int n) {
        return method_10069(n, 0, 0);
    }
}
