// Stand-in of Minecraft 1.20.1 client/model/TexturedModelData (intermediary class_5607).
package net.minecraft;

public class class_5607 {
    private final class_5609 data;
    public final int textureWidth;
    public final int textureHeight;

    private class_5607(class_5609 data, int textureWidth, int textureHeight) {
        this.data = data;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    public static class_5607 method_32110(class_5609 data, int textureWidth, int textureHeight) {
        return new class_5607(data, textureWidth, textureHeight);
    }

    /**
     * Bakes only the part tree and drops the texture and cuboid sizes, which the game uses to
     * build cuboids.
     */
    public class_630 createModel() {
        return data.root.bake();
    }
}
