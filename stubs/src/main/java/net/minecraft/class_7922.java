// Stand-in of Minecraft 1.20.1 registry/DefaultedRegistry (intermediary class_7922).
package net.minecraft;

// Unknown ids and values resolve to the default entry (see class_2378.Defaulted).
public interface class_7922<T> extends class_2378<T> {
}
