// Stand-in of Minecraft 1.20.1 item/ArmorItem (intermediary class_1738).
package net.minecraft;

public class class_1738 extends class_1792 implements class_5151 {
    private final class_1304 slot;
    private final int protection;
    private final float toughness;

    /**
     * Takes slot, protection and toughness directly, while the game's armor item reads them from a
     * material and type.
     */
    public class_1738(class_1304 slot, int protection, float toughness, class_1792.class_1793 settings) {
        super(settings);
        this.slot = slot;
        this.protection = protection;
        this.toughness = toughness;
    }

    @Override
    public class_1304 method_7685() {
        return slot;
    }

    public int method_7687() {
        return protection;
    }

    public float method_26353() {
        return toughness;
    }
}
