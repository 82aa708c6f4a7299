// Stand-in of Minecraft 1.20.1 client/render/model/BakedModelManager (intermediary class_1092); holds nothing.
package net.minecraft;

public class class_1092 {
}
