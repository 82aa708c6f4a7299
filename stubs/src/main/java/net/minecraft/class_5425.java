// Stand-in of Minecraft 1.20.1 world/ServerWorldAccess (intermediary class_5425).
package net.minecraft;

public interface class_5425 {
    class_3218 toServerWorld();
}
