// Stand-in of Minecraft 1.20.1 particle/ParticleEffect (intermediary class_2394).
package net.minecraft;

public interface class_2394 {
    class_2396<?> getType();
}
