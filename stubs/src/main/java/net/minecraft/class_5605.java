// Stand-in of Minecraft 1.20.1 client/model/Dilation (intermediary class_5605).
package net.minecraft;

public class class_5605 {
    public static final class_5605 field_27715 = new class_5605(0.0f);
    public final float amount;

    public class_5605(float amount) {
        this.amount = amount;
    }
}
