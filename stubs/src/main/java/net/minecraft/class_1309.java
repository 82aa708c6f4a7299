// Stand-in of Minecraft 1.20.1 entity/LivingEntity (intermediary class_1309).
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public abstract class class_1309 extends class_1297 {
    private static final int SWING_TICKS = 6;

    private final Map<class_1291, class_1293> effects = new HashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_1320, class_1324> attributes = new HashMap<>();
    private float maxHealth;
    private float health;
    private class_1309 attacker;
    private class_1282 lastDamageSource;
    private class_1306 mainArm = class_1306.field_6183;
    private class_2338 sleepingPosition;
    private class_1268 activeHand;
    private class_1799 activeItem = class_1799.field_8037;
    private int itemUseTimeLeft;
    public boolean field_6252;
    private int handSwingTicks;
    private float handSwingProgress;
    private float lastHandSwingProgress;

    protected class_1309(class_1937 world, float maxHealth) {
        super(world);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    // Tick: effects and the hand swing count down, the item in use runs on, then tickMovement.
    @Override
    public void method_5773() {
        super.method_5773();
        Iterator<class_1293> it = effects.values().iterator();
        while (it.hasNext()) {
            // Effects only count down; Minecraft also applies them each tick, so here poison never
            // hurts and regeneration never heals.
            if (!it.next().tickDown()) {
                it.remove();
            }
        }
        lastHandSwingProgress = handSwingProgress;
        if (field_6252 && ++handSwingTicks >= SWING_TICKS) {
            handSwingTicks = 0;
            field_6252 = false;
        }
        handSwingProgress = (float) handSwingTicks / SWING_TICKS;
        // The item finishes on either side and even if it is used on release, unlike Minecraft,
        // which finishes it only on the server and leaves release items to the release.
        if (method_6115() && --itemUseTimeLeft <= 0) {
            class_1799 result = activeItem.method_7909().method_7861(activeItem, world, this);
            setStackInHand(activeHand, result);
            method_6021();
        }
        method_6007();
    }

    public void method_6007() {
        if (!world.field_9236) {
            tickAi();
        }
        move();
    }

    protected void tickAi() {
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (!super.method_5643(source, amount) || !method_5805() || amount <= 0) {
            return false;
        }
        lastDamageSource = source;
        if (source.method_5529() instanceof class_1309 living) {
            attacker = living;
        }
        // Health drops by the full amount, with no armor and no hurt cooldown, unlike Minecraft,
        // where a hit within half a second of another counts only beyond the earlier hit's amount.
        method_6033(health - amount);
        return true;
    }

    public class_1282 getRecentDamageSource() {
        return lastDamageSource;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0;
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0, Math.min(maxHealth, health));
    }

    public float method_6063() {
        return maxHealth;
    }

    public void setMaxHealth(float maxHealth) {
        this.maxHealth = maxHealth;
        method_6033(health);
    }

    public void method_6025(float amount) {
        if (health > 0) {
            method_6033(health + amount);
        }
    }

    public class_1309 method_6065() {
        return attacker;
    }

    public boolean method_6121(class_1297 target) {
        // Deals 1 damage here; Minecraft's LivingEntity only records the target and returns false.
        return target.method_5643(method_48923().method_48812(this), 1.0f);
    }

    public boolean method_6092(class_1293 effect) {
        return method_37222(effect, null);
    }

    // An effect already present is kept when it is stronger or lasts longer than the new one.
    public boolean method_37222(class_1293 effect, class_1297 source) {
        class_1293 old = effects.get(effect.getEffectType());
        if (old != null && old.getAmplifier() >= effect.getAmplifier() && old.getDuration() >= effect.getDuration()) {
            return false;
        }
        // Anything else replaces the old effect outright: old amplifier 1 for 100 ticks and new
        // amplifier 0 for 200 leaves amplifier 0 for 200, whereas Minecraft keeps amplifier 1 and
        // holds the longer one hidden until it ends.
        effects.put(effect.getEffectType(), effect);
        return true;
    }

    public boolean method_6016(class_1291 effect) {
        return effects.remove(effect) != null;
    }

    public boolean method_6059(class_1291 effect) {
        return effects.containsKey(effect);
    }

    public class_1293 getStatusEffect(class_1291 effect) {
        return effects.get(effect);
    }

    public class_1324 method_5996(class_1320 attribute) {
        // Any attribute gets an instance on first use; Minecraft returns null for one the entity's
        // type lacks.
        return attributes.computeIfAbsent(attribute, class_1324::new);
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    @Override
    public Iterable<class_1799> method_5661() {
        return List.of(method_6118(class_1304.field_6166), method_6118(class_1304.field_6172),
                method_6118(class_1304.field_6174), method_6118(class_1304.field_6169));
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_6079() {
        return method_6118(class_1304.field_6171);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : method_6079();
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
    }

    public class_1306 method_6068() {
        return mainArm;
    }

    public void setMainArm(class_1306 arm) {
        mainArm = arm;
    }

    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (!stack.method_7960() && !method_6115()) {
            activeHand = hand;
            activeItem = stack;
            itemUseTimeLeft = stack.method_7909().method_7881(stack);
        }
    }

    public boolean method_6115() {
        return !activeItem.method_7960();
    }

    public void method_6021() {
        activeItem = class_1799.field_8037;
        itemUseTimeLeft = 0;
    }

    public void method_23667(class_1268 hand, boolean fromServer) {
        if (!field_6252 || handSwingTicks >= SWING_TICKS / 2) {
            handSwingTicks = -1;
            field_6252 = true;
        }
    }

    public float method_6055(float tickDelta) {
        return lastHandSwingProgress + (handSwingProgress - lastHandSwingProgress) * tickDelta;
    }

    public void method_20236(class_1268 hand) {
        world.sendEntityStatus(this, hand == class_1268.field_5808 ? (byte) 47 : (byte) 48);
    }

    public class_5819 method_6051() {
        return random;
    }

    // Sight is a collider ray between the eyes that hits no block.
    public boolean method_6057(class_1297 other) {
        if (other.method_37908() != world) {
            return false;
        }
        class_3965 hit = world.method_17742(new class_3959(method_33571(), other.method_33571(),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        return hit.method_17783() != class_239.class_240.field_1332;
    }

    // Lands the entity on the first colliding block at or below the spot (down to the world's floor
    // at -64). Fails, leaving it where it was, when there is none or its body there would overlap a
    // colliding block or a fluid. No particles are shown.
    public boolean method_6082(double x, double y, double z, boolean particleEffects) {
        class_2338 feet = class_2338.method_49638(new class_243(x, y, z));
        int startY = feet.method_10264();
        while (feet.method_10264() > -64 && !world.method_8320(feet.method_10074()).hasCollision()) {
            feet = feet.method_10074();
        }
        if (!world.method_8320(feet.method_10074()).hasCollision()) {
            return false;
        }
        double landY = y - (startY - feet.method_10264());
        double w = width / 2;
        for (int bx = (int) Math.floor(x - w); bx < x + w; bx++) {
            for (int by = (int) Math.floor(landY); by < landY + height; by++) {
                for (int bz = (int) Math.floor(z - w); bz < z + w; bz++) {
                    class_2680 state = world.method_8320(new class_2338(bx, by, bz));
                    if (state.hasCollision() || !state.method_26227().method_15769()) {
                        return false;
                    }
                }
            }
        }
        method_5859(x, landY, z);
        return true;
    }

    public Optional<class_2338> method_18398() {
        return Optional.ofNullable(sleepingPosition);
    }

    public boolean method_6113() {
        return sleepingPosition != null;
    }

    public void method_18403(class_2338 pos) {
        sleepingPosition = pos;
        method_5814(pos.method_10263() + 0.5, pos.method_10264() + 0.6875, pos.method_10260() + 0.5);
    }

    public void method_18400() {
        sleepingPosition = null;
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("Health", Float.floatToIntBits(health));
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("Health")) {
            method_6033(Float.intBitsToFloat(nbt.method_10550("Health")));
        }
    }
}
