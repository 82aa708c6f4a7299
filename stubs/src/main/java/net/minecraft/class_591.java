// Stand-in of Minecraft 1.20.1 client/render/entity/model/PlayerEntityModel (intermediary class_591).
package net.minecraft;

public class class_591<T extends class_1309> extends class_572<T> {
    public final boolean slim;

    public class_591(class_630 root, boolean slim) {
        super(root);
        this.slim = slim;
    }

    /** The biped parts; slim arms are 3 wide instead of 4. */
    public static class_5609 method_32028(class_5605 dilation, boolean slim) {
        class_5609 data = getModelData(dilation);
        float armWidth = slim ? 3 : 4;
        data.root.addChild("right_arm", armWidth, 12, 4, dilation);
        data.root.addChild("left_arm", armWidth, 12, 4, dilation);
        return data;
    }
}
