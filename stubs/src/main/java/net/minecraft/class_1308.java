// Stand-in of Minecraft 1.20.1 entity/mob/MobEntity (intermediary class_1308).
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    private final class_1408 navigation = new class_1408(this);
    private final class_1334 jumpControl = new class_1334();
    private class_1309 target;
    private boolean canPickUpLoot;
    protected float attackDamage;

    protected class_1308(class_1937 world, float maxHealth, float attackDamage) {
        super(world, maxHealth);
        this.attackDamage = attackDamage;
    }

    @Override
    public void method_6007() {
        super.method_6007();
    }

    // The AI step: the mob's own tick logic, then its navigation.
    @Override
    protected void tickAi() {
        method_5958();
        navigation.tick();
    }

    protected void method_5958() {
        if (target != null && !target.method_5805()) {
            target = null;
        }
    }

    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, class_1315 entityData, class_2487 entityNbt) {
        // Returns at once; Minecraft's version also adds a random follow-range bonus and sometimes
        // makes the mob left-handed.
        return entityData;
    }

    // Deals the attack damage, with a sword's bonus, through a mob-attack source.
    @Override
    public boolean method_6121(class_1297 target) {
        // Damage is this field plus a held sword's bonus; Minecraft reads the attack-damage
        // attribute and adds enchantment damage, knockback and fire aspect.
        float damage = attackDamage;
        if (method_6047().method_7909() instanceof class_1829 sword) {
            damage += sword.method_8020();
        }
        return target.method_5643(method_48923().method_48812(this), damage);
    }

    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    public class_1269 interact(class_1657 player, class_1268 hand) {
        return method_5805() ? method_5992(player, hand) : class_1269.field_5811;
    }

    // Saves and loads what the mob wears and holds, slot by slot.
    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        class_2487 equipment = new class_2487();
        for (class_1304 slot : class_1304.values()) {
            equipment.method_10566(slot.name(), method_6118(slot).method_7953(new class_2487()));
        }
        nbt.method_10566("Equipment", equipment);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        class_2487 equipment = nbt.method_10562("Equipment");
        for (class_1304 slot : class_1304.values()) {
            if (equipment.method_10545(slot.name())) {
                method_5673(slot, class_1799.method_7915(equipment.method_10562(slot.name())));
            }
        }
    }

    public class_1309 method_5968() {
        return target;
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    public class_1408 method_5942() {
        return navigation;
    }

    public class_1334 method_5993() {
        return jumpControl;
    }

    public void method_5952(boolean canPickUpLoot) {
        this.canPickUpLoot = canPickUpLoot;
    }

    public boolean canPickUpLoot() {
        return canPickUpLoot;
    }
}
