// Stand-in of Minecraft 1.20.1 entity/damage/DamageType (intermediary class_8110).
package net.minecraft;

public record class_8110(String messageId, float exhaustion) {
}
