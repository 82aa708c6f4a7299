// Stand-in of Minecraft 1.20.1 entity/Entity (intermediary class_1297).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public abstract class class_1297 {
    private static int nextId;

    protected final class_1937 world;
    private final int id = ++nextId;
    private final UUID uuid = UUID.randomUUID();
    private final Set<String> commandTags = new HashSet<>();
    // Seeded from the mixed id: runs repeat, and the first draws of neighbouring entities differ.
    protected final class_5819 random = class_5819.create(id * 0x9E3779B97F4A7C15L);
    private class_243 pos = new class_243(0, 0, 0);
    private class_243 velocity = new class_243(0, 0, 0);
    private float yaw;
    protected float width = 0.6f;
    protected float height = 1.8f;
    private class_1297 vehicle;
    private int fireTicks;
    private boolean onGround = true;
    private boolean sprinting;
    private boolean sneaking;
    private boolean invulnerable;
    private boolean removed;
    private class_2561 customName;
    public boolean field_5976;
    public float field_6017;
    public boolean field_6037;
    public int field_6012;

    protected class_1297(class_1937 world) {
        this.world = world;
    }

    // Tick: age counts up, fire burns down, and sprint particles are recorded while the entity says so.
    public void method_5773() {
        field_6012++;
        if (fireTicks > 0) {
            // Burning deals no damage here, unlike Minecraft, where an entity on fire is hurt once
            // a second.
            fireTicks--;
        }
        if (method_27298()) {
            world.method_8406(new class_2388(class_2398.field_11217, world.method_8320(method_24515().method_10074())),
                    getX(), getY(), getZ(), 0, 0, 0);
        }
    }

    protected boolean method_27298() {
        return sprinting && onGround && !method_5799();
    }

    // Moves by velocity, plays the step sound of the block below while walking on the ground, then damps velocity.
    protected void move() {
        class_243 before = pos;
        // Movement ignores blocks here; Minecraft clips it against their collision shapes.
        method_5814(pos.field_1352 + velocity.field_1352, pos.field_1351 + velocity.field_1351, pos.field_1350 + velocity.field_1350);
        double dx = pos.field_1352 - before.field_1352, dz = pos.field_1350 - before.field_1350;
        // Every move that shifts the entity more than 0.001 blocks horizontally plays a step
        // sound, unlike Minecraft, which spaces them by distance walked.
        if (onGround && dx * dx + dz * dz > 1.0E-6) {
            class_2338 below = method_24515().method_10074();
            method_5712(below, world.method_8320(below));
        }
        velocity = velocity.method_1021(0.6);
    }

    protected void method_5712(class_2338 pos, class_2680 state) {
        method_5783(state.method_26231().method_10594(), 0.15f, 1.0f);
    }

    public void method_5711(byte status) {
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        world.method_43128(null, getX(), getY(), getZ(), sound, class_3419.NEUTRAL, volume, pitch);
    }

    public boolean method_5643(class_1282 source, float amount) {
        // Returns true whenever not invulnerable, while Minecraft's base Entity damage always
        // returns false.
        return !isInvulnerableTo(source);
    }

    protected boolean isInvulnerableTo(class_1282 source) {
        // The source is ignored, so damage that bypasses invulnerability in Minecraft, such as
        // from the void or a creative player, is blocked here too.
        return removed || invulnerable;
    }

    public boolean method_5655() {
        return invulnerable;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean method_5805() {
        return !removed;
    }

    public void method_31472() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean method_7325() {
        return false;
    }

    public Iterable<class_1799> method_5661() {
        return List.of();
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
    }

    public class_1542 method_5775(class_1799 stack) {
        if (stack.method_7960() || world.field_9236) {
            return null;
        }
        class_1542 item = new class_1542(world, getX(), getY(), getZ(), stack);
        world.method_8649(item);
        return item;
    }

    public class_2561 method_5797() {
        return customName;
    }

    public void setCustomName(class_2561 name) {
        customName = name;
    }

    public void writeNbt(class_2487 nbt) {
        method_5652(nbt);
    }

    public void readNbt(class_2487 nbt) {
        method_5749(nbt);
    }

    protected void method_5652(class_2487 nbt) {
        nbt.method_10569("Fire", fireTicks);
    }

    protected void method_5749(class_2487 nbt) {
        fireTicks = nbt.method_10550("Fire");
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_8109 method_48923() {
        return world.damageSources();
    }

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public Set<String> method_5752() {
        return commandTags;
    }

    public boolean method_5780(String tag) {
        // Tags are never capped here; Minecraft refuses new ones once an entity has 1024.
        return commandTags.add(tag);
    }

    public class_243 method_19538() {
        return pos;
    }

    public double getX() {
        return pos.field_1352;
    }

    public double getY() {
        return pos.field_1351;
    }

    public double getZ() {
        return pos.field_1350;
    }

    public double method_23317() {
        return getX();
    }

    public double method_23318() {
        return getY();
    }

    public double method_23321() {
        return getZ();
    }

    public double method_23323(double heightScale) {
        return getY() + height * heightScale;
    }

    public double method_23320() {
        return getY() + height * 0.85;
    }

    public class_243 method_33571() {
        return new class_243(getX(), method_23320(), getZ());
    }

    public class_2338 method_24515() {
        return class_2338.method_49638(pos);
    }

    public void method_5814(double x, double y, double z) {
        pos = new class_243(x, y, z);
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        this.yaw = yaw;
    }

    public void method_5859(double x, double y, double z) {
        method_5814(x, y, z);
    }

    public float method_36454() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public class_2350 method_5735() {
        int quarter = Math.floorMod(Math.round(yaw / 90.0f), 4);
        return new class_2350[] {class_2350.SOUTH, class_2350.WEST, class_2350.NORTH, class_2350.EAST}[quarter];
    }

    public class_238 method_5829() {
        double w = width / 2;
        return new class_238(getX() - w, getY(), getZ() - w, getX() + w, getY() + height, getZ() + w);
    }

    public double method_5858(class_1297 other) {
        return method_5707(other.pos);
    }

    public double method_5707(class_243 p) {
        return pos.method_1020(p).method_1027();
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_5762(double x, double y, double z) {
        velocity = velocity.method_1031(x, y, z);
    }

    public boolean method_24828() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean method_5799() {
        // Only the block at the feet is checked; Minecraft tests the fluid in every block the
        // entity's box touches.
        return world.method_8320(method_24515()).method_26227().method_15767(class_3486.field_15517);
    }

    public boolean method_5809() {
        return fireTicks > 0;
    }

    public void setOnFireFor(int seconds) {
        fireTicks = Math.max(fireTicks, seconds * 20);
    }

    public void method_5728(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public class_1297 method_5854() {
        return vehicle;
    }

    public void startRiding(class_1297 vehicle) {
        this.vehicle = vehicle;
    }

    public void method_5848() {
        vehicle = null;
    }
}
