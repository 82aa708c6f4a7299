/*
 * Declares one setter that records a world tick as the doom tick on an implementing object.
 */
package drarirel.mod_recardo.access;

public interface SpiderDoomAccess {
    void modRecardo$setDoomTick(long worldTick);
}
