// Stand-in of Minecraft 1.20.1 util/math/Position (intermediary class_2374).
package net.minecraft;

public interface class_2374 {
    double x();

    double y();

    double z();
}
