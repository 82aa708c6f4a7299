// Stand-in of Minecraft 1.20.1 item/ToolMaterial (intermediary class_1832).
package net.minecraft;

public interface class_1832 {
    float method_8028();

    int getDurability();

    // The vanilla tiers (ToolMaterials) with their attack damage bonus and durability.
    enum Tier implements class_1832 {
        WOOD(0.0F, 59),
        STONE(1.0F, 131),
        IRON(2.0F, 250),
        GOLD(0.0F, 32),
        DIAMOND(3.0F, 1561);

        private final float attackDamage;
        private final int durability;

        Tier(float attackDamage, int durability) {
            this.attackDamage = attackDamage;
            this.durability = durability;
        }

        @Override
        public float method_8028() {
            return attackDamage;
        }

        @Override
        public int getDurability() {
            return durability;
        }
    }
}
