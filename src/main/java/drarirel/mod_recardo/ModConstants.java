/*
 * Groups the mod's shared tick durations and sulfur-ore vein numbers as constants; the private
 * constructor stops any instance being made.
 */
package drarirel.mod_recardo;

public final class ModConstants {
    /**
     * The three spider-doom delays run 12,000, 15,600 and 18,000 ticks, which at 20 ticks a second
     * is 10, 13 and 15 minutes.
     */
    public static final long SPIDER_DOOM_DELAY_TICKS = 18_000L;
    public static final long SPIDER_DOOM_SYMPTOM_DELAY_TICKS = 12_000L;
    public static final long SPIDER_DOOM_BLINDNESS_DELAY_TICKS = 15_600L;
    public static final int SPIDER_POISON_DURATION_TICKS = 140;
    public static final int CREEPER_EXPLOSION_EFFECT_DURATION_TICKS = 200;
    public static final int SULFUR_ORE_VEIN_SIZE = 6;
    public static final int SULFUR_ORE_COUNT_DEFAULT = 12;
    public static final int SULFUR_ORE_COUNT_DENSE = 16;

    private ModConstants() {
    }
}
