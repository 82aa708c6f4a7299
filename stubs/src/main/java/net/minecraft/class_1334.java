// Stand-in of Minecraft 1.20.1 entity/ai/control/JumpControl (intermediary class_1334).
package net.minecraft;

public class class_1334 {
    private int jumps;

    public void method_6233() {
        jumps++;
    }

    public int jumps() {
        return jumps;
    }
}
