// Stand-in of Minecraft 1.20.1 item/ToolItem (intermediary class_1831).
package net.minecraft;

public class class_1831 extends class_1792 {
    private final class_1832 material;

    // Without its own max damage the tool wears out at its material's durability.
    public class_1831(class_1832 material, class_1792.class_1793 settings) {
        super(settings.maxDamage > 0 ? settings : settings.maxDamage(material.getDurability()));
        this.material = material;
    }

    public class_1832 method_8022() {
        return material;
    }
}
