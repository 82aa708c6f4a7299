// Stand-in of Minecraft 1.20.1 world/gen/feature/PlacedFeature (intermediary class_6796): only named by
// registry keys here; its definition is the data file the key points at.
package net.minecraft;

public final class class_6796 {
    private class_6796() {
    }
}
