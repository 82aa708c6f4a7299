// Stand-in of Minecraft 1.20.1 item/ItemGroup (intermediary class_1761): a creative tab, named by its
// registry key (class_7706); its entries are collected through class_7704.
package net.minecraft;

public abstract class class_1761 {
    /** The entries of a tab as they are built. */
    public interface class_7704 {
        void method_45421(class_1935 item);
    }
}
