// Stand-in of Fabric API ItemGroupEvents: one modify-entries event per creative tab.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
    private static final Map<class_5321<class_1761>, Event<ModifyEntries>> EVENTS = new HashMap<>();

    private ItemGroupEvents() {}

    public static synchronized Event<ModifyEntries> modifyEntriesEvent(class_5321<class_1761> tab) {
        return EVENTS.computeIfAbsent(tab, t -> new Event<>());
    }

    /** The tab's entries as its listeners add them, in registration order. */
    public static List<class_1799> entriesOf(class_5321<class_1761> tab) {
        // Starts empty, so only listener-added stacks appear; a real tab also lists the game's own
        // entries.
        List<class_1799> stacks = new ArrayList<>();
        FabricItemGroupEntries entries = new FabricItemGroupEntries(stacks);
        for (ModifyEntries listener : modifyEntriesEvent(tab).listeners()) {
            listener.modifyEntries(entries);
        }
        return stacks;
    }

    @FunctionalInterface
    public interface ModifyEntries {
        void modifyEntries(FabricItemGroupEntries entries);
    }
}
