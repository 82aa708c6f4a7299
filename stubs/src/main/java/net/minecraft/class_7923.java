// Stand-in of Minecraft 1.20.1 registry/Registries (intermediary class_7923).
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_2248> field_41175 = new class_2378.Defaulted<>(key("block"), new class_2960("minecraft", "air"));
    public static final class_7922<class_1792> field_41178 = new class_2378.Defaulted<>(key("item"), new class_2960("minecraft", "air"));
    public static final class_2378<class_3414> field_41172 = new class_2378.Simple<>(key("sound_event"));
    public static final class_2378<class_1291> field_41174 = new class_2378.Simple<>(key("mob_effect"));

    static {
        // The vanilla holders register their constants here, once the registries exist.
        for (Class<?> holder : new Class<?>[] {class_2246.class, class_1802.class, class_3417.class, class_1294.class}) {
            try {
                // Unlike the game, where bootstrap code fills the registries, loading this class
                // registers the holders' constants. The registry fields above are already set,
                // since static initialisers run in text order.
                Class.forName(holder.getName(), true, holder.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private class_7923() {
    }

    private static <T> class_5321<class_2378<T>> key(String path) {
        return class_5321.ofRegistry(new class_2960("minecraft", path));
    }
}
