// Stand-in of Minecraft 1.20.1 state/property/BooleanProperty (intermediary class_2746).
package net.minecraft;

import java.util.List;

public class class_2746 extends class_2769<Boolean> {
    protected class_2746(String name) {
        super(name, List.of(true, false));
    }
}
