// Stand-in of Minecraft 1.20.1 entity/player/PlayerEntity (intermediary class_1657).
package net.minecraft;

public class class_1657 extends class_1309 {
    private final class_1656 abilities = new class_1656();
    private final class_1661 inventory = new class_1661();
    private boolean spectator;

    public class_1657(class_1937 world) {
        super(world, 20);
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    public boolean method_7337() {
        return abilities.field_7477;
    }

    @Override
    public boolean method_7325() {
        return spectator;
    }

    // Game mode: creative sets the ability flag, spectator its own flag.
    public void setGameMode(boolean creative, boolean spectator) {
        abilities.field_7477 = creative;
        this.spectator = spectator;
    }

    @Override
    protected boolean isInvulnerableTo(class_1282 source) {
        // Here creative or spectator mode blocks every damage source; the game checks the
        // invulnerable ability and lets some sources bypass it.
        return super.isInvulnerableTo(source) || method_7337() || spectator;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    // The main hand is the selected inventory slot.
    @Override
    public class_1799 method_6118(class_1304 slot) {
        return slot == class_1304.field_6173 ? inventory.method_5438(inventory.selectedSlot) : super.method_6118(slot);
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) {
            inventory.setStack(inventory.selectedSlot, stack);
        } else {
            super.method_5673(slot, stack);
        }
    }

    public class_1269 interact(class_1297 entity, class_1268 hand) {
        return entity instanceof class_1308 mob ? mob.interact(this, hand) : class_1269.field_5811;
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Saves only the selected slot; the game also writes the inventory items and abilities.
        nbt.method_10569("SelectedItemSlot", inventory.selectedSlot);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        inventory.selectedSlot = nbt.method_10550("SelectedItemSlot");
    }
}
