// Stand-in of Minecraft 1.20.1 registry/tag/BlockTags (intermediary class_3481).
package net.minecraft;

/**
 * The game fills these block tags from tag data files; here each key holds only the members that
 * code adds.
 */
public final class class_3481 {
    public static final class_6862<class_2248> field_15475 = of("logs");
    public static final class_6862<class_2248> field_15471 = of("planks");
    public static final class_6862<class_2248> field_15494 = of("wooden_doors");
    public static final class_6862<class_2248> field_15491 = of("wooden_trapdoors");
    public static final class_6862<class_2248> field_15502 = of("wooden_stairs");
    public static final class_6862<class_2248> field_15468 = of("wooden_slabs");
    public static final class_6862<class_2248> field_17619 = of("wooden_fences");
    public static final class_6862<class_2248> field_25147 = of("fence_gates");
    public static final class_6862<class_2248> field_16443 = of("beds");
    public static final class_6862<class_2248> field_33713 = of("mineable/axe");

    private class_3481() {
    }

    private static class_6862<class_2248> of(String path) {
        return class_6862.method_40092(class_5321.ofRegistry(new class_2960("minecraft", "block")), new class_2960("minecraft", path));
    }
}
