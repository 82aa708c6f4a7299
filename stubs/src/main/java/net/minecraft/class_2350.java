// Stand-in of Minecraft 1.20.1 util/math/Direction (intermediary class_2350).
package net.minecraft;

/**
 * Offsets are public fields here, while the game's Direction gives them through getter methods.
 */
public enum class_2350 {
    DOWN(0, -1, 0),
    field_11036(0, 1, 0),
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    public final int offsetX, offsetY, offsetZ;

    class_2350(int offsetX, int offsetY, int offsetZ) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }
}
