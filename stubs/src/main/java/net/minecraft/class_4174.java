// Stand-in of Minecraft 1.20.1 item/FoodComponent (intermediary class_4174).
package net.minecraft;

public class class_4174 {
    private final int hunger;

    public class_4174(int hunger) {
        this.hunger = hunger;
    }

    public int method_19230() {
        return hunger;
    }
}
