// Stand-in of Minecraft 1.20.1 client/render/item/HeldItemRenderer (intermediary class_759); draws nothing.
package net.minecraft;

public class class_759 {
}
