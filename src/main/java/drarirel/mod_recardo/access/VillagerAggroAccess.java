/*
 * Declares one setter that hands a class_1309 combat target to an implementing object.
 */
package drarirel.mod_recardo.access;

import net.minecraft.class_1309;

public interface VillagerAggroAccess {
    void modRecardo$setCombatTarget(class_1309 target);
}
