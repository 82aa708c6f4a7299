// Stand-in of Minecraft 1.20.1 nbt/NbtElement (intermediary class_2520).
package net.minecraft;

public interface class_2520 {
    /** The NBT type id (compound 10, list 9). */
    byte getType();
}
