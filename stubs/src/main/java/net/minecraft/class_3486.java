// Stand-in of Minecraft 1.20.1 registry/tag/FluidTags (intermediary class_3486). Members are whatever
// the fluid stand-in adds (its fluid states or fluids).
package net.minecraft;

public final class class_3486 {
    public static final class_6862<Object> field_15517 = of("water");
    public static final class_6862<Object> field_15518 = of("lava");

    private class_3486() {
    }

    private static class_6862<Object> of(String path) {
        return class_6862.method_40092(class_5321.ofRegistry(new class_2960("minecraft", "fluid")), new class_2960("minecraft", path));
    }
}
