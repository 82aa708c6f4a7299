// Stand-in of Minecraft 1.20.1 item/Equipment (intermediary class_5151).
package net.minecraft;

public interface class_5151 {
    class_1304 method_7685();
}
