// Stand-in of Minecraft 1.20.1 entity/EntityData (intermediary class_1315): a marker for spawn-group data.
package net.minecraft;

public interface class_1315 {
}
