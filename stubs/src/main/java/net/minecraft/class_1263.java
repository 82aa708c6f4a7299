// Stand-in of Minecraft 1.20.1 inventory/Inventory (intermediary class_1263).
package net.minecraft;

public interface class_1263 {
    int method_5439();

    class_1799 method_5438(int slot);

    void setStack(int slot, class_1799 stack);

    void method_5431();
}
