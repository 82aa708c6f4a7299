// Stand-in of Minecraft 1.20.1 nbt/NbtList (intermediary class_2499).
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> elements = new ArrayList<>();

    public class_2499() {
    }

    public class_2487 method_10602(int index) {
        // A negative index throws here; the game's list returns an empty compound.
        return index < elements.size() && elements.get(index) instanceof class_2487 c ? c : new class_2487();
    }

    /** Type id of the elements (0 when empty). */
    public byte getHeldType() {
        return elements.isEmpty() ? 0 : elements.get(0).getType();
    }

    @Override
    public byte getType() {
        return 9;
    }

    @Override
    public class_2520 get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public void add(int index, class_2520 element) {
        // Any element type is accepted; the game's list throws when the type differs from the held
        // type.
        elements.add(index, element);
    }

    @Override
    public class_2520 set(int index, class_2520 element) {
        return elements.set(index, element);
    }

    @Override
    public class_2520 remove(int index) {
        return elements.remove(index);
    }
}
