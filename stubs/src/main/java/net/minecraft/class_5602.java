// Stand-in of Minecraft 1.20.1 client/render/entity/model/EntityModelLayers (intermediary class_5602).
package net.minecraft;

/**
 * The game also adds each layer to a set of all layers; these two are not added to any set.
 */
public class class_5602 {
    public static final class_5601 field_27579 = new class_5601(new class_2960("minecraft", "player"), "inner_armor");
    public static final class_5601 field_27580 = new class_5601(new class_2960("minecraft", "player"), "outer_armor");
}
