// Stand-in of Minecraft 1.20.1 registry/tag/ItemTags (intermediary class_3489).
package net.minecraft;

public final class class_3489 {
    /**
     * The game fills this from tag data files; here it holds only the items that code adds.
     */
    public static final class_6862<class_1792> field_42612 = class_6862.method_40092(
            class_5321.ofRegistry(new class_2960("minecraft", "item")), new class_2960("minecraft", "axes"));

    private class_3489() {
    }
}
