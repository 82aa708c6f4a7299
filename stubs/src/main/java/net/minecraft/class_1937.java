// Stand-in of Minecraft 1.20.1 world/World (intermediary class_1937).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class class_1937 implements class_1922, class_1924 {
    public final boolean field_9236;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private final class_1928 gameRules = new class_1928();
    private final class_2784 worldBorder = new class_2784();
    private final class_5455 registryManager = class_5455.create();
    private final class_8109 damageSources = new class_8109(registryManager);
    private final class_5819 random = class_5819.create(0);
    private final List<Sound> sounds = new ArrayList<>();
    private final List<Particle> particles = new ArrayList<>();
    private final List<class_1927> explosions = new ArrayList<>();
    private final Map<class_2338, Integer> breakingInfo = new HashMap<>();
    private long time;
    private boolean refusingSpawns;

    public record Sound(class_3414 sound, double x, double y, double z, class_3419 category, float volume, float pitch) {
    }

    public record Particle(class_2394 effect, double x, double y, double z, int count) {
    }

    private record ScheduledTick(class_2338 pos, class_2248 block, long due) {
    }

    public class_1937(boolean isClient) {
        field_9236 = isClient;
    }

    // One tick: time advances, due block ticks run, then every entity still in the world ticks.
    public void tick() {
        time++;
        List<ScheduledTick> due = new ArrayList<>();
        scheduledTicks.removeIf(t -> t.due() <= time && due.add(t));
        for (ScheduledTick t : due) {
            class_2680 state = method_8320(t.pos());
            if (state.method_27852(t.block())) {
                t.block().method_9588(state, (class_3218) this, t.pos(), random);
            }
        }
        for (class_1297 entity : List.copyOf(entities)) {
            if (entity.method_5805()) {
                entity.method_5773();
            }
        }
        entities.removeIf(class_1297::isRemoved);
    }

    public long method_8510() {
        return time;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public boolean setBlockState(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    // Stores the state; a new block hears onBlockAdded, and flag 1 tells the six neighbours.
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        pos = pos.method_10062();
        class_2680 old = method_8320(pos);
        if (old == state) {
            return false;
        }
        if (state.method_26215()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        // Only the new block hears a change here; the game also calls onStateReplaced on the
        // replaced state.
        if (!old.method_27852(state.method_26204())) {
            state.method_26204().method_9615(state, this, pos, old, false);
        }
        if ((flags & 1) != 0) {
            for (class_2350 direction : class_2350.values()) {
                class_2338 neighbor = pos.method_10093(direction);
                class_2680 neighborState = method_8320(neighbor);
                neighborState.method_26204().method_9612(neighborState, this, neighbor, state.method_26204(), pos, false);
            }
        }
        return true;
    }

    public boolean method_8650(class_2338 pos, boolean move) {
        // The move flag is ignored and the block always becomes air; the game puts the block's
        // fluid state in its place and passes move on as a flag.
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
        return method_30093(pos, drop, breaker, 512);
    }

    // Sets air; with drops, an item entity of the block's item appears at the block.
    public boolean method_30093(class_2338 pos, boolean drop, class_1297 breaker, int maxUpdateDepth) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        class_1792 item = state.method_26204().asItem();
        if (drop && item != null && item != class_1802.field_8162) {
            // The drop is the block's own item, while the game rolls the block's loot table.
            method_8649(new class_1542(this, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, new class_1799(item)));
        }
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    public void method_39279(class_2338 pos, class_2248 block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos.method_10062(), block, time + delay));
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public void addBlockEntity(class_2338 pos, class_2586 blockEntity) {
        blockEntities.put(pos.method_10062(), blockEntity);
    }

    // Adds the entity, unless the host has made the world refuse new entities (spawnEntity can fail in the game).
    public boolean method_8649(class_1297 entity) {
        if (refusingSpawns) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    public void refuseSpawns(boolean refuse) {
        refusingSpawns = refuse;
    }

    public List<class_1297> getEntities() {
        return entities;
    }

    @Override
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.method_5829().intersects(box)
                    && (predicate == null || predicate.test(type.cast(entity)))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    // The nearest non-spectator player within maxDistance (any distance when negative) passing the predicate.
    @Override
    public class_1657 method_8604(double x, double y, double z, double maxDistance, Predicate<class_1297> predicate) {
        class_1657 closest = null;
        double best = Double.MAX_VALUE;
        for (class_1297 entity : entities) {
            if (entity instanceof class_1657 player && !player.method_7325() && !player.isRemoved()
                    && (predicate == null || predicate.test(player))) {
                double d = player.method_5707(new class_243(x, y, z));
                if ((maxDistance < 0 || d < maxDistance * maxDistance) && d < best) {
                    best = d;
                    closest = player;
                }
            }
        }
        return closest;
    }

    @Override
    public class_1657 method_18460(class_1297 entity, double maxDistance) {
        return method_8604(entity.getX(), entity.getY(), entity.getZ(), maxDistance, null);
    }

    @Override
    public class_1657 method_18470(UUID uuid) {
        for (class_1297 entity : entities) {
            if (entity instanceof class_1657 player && player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    // Steps along the segment and hits the first block with collision (or a fluid, when fluids count).
    @Override
    public class_3965 method_17742(class_3959 context) {
        class_243 start = context.getStart();
        class_243 delta = context.getEnd().method_1020(start);
        // Points are sampled 0.05 apart and tested as full cubes; the game walks block by block
        // against each block's collision or outline shape.
        int steps = (int) Math.ceil(Math.sqrt(delta.method_1027()) / 0.05);
        for (int i = 0; i <= steps; i++) {
            class_243 point = start.method_1019(delta.method_1021(steps == 0 ? 0 : (double) i / steps));
            class_2338 pos = class_2338.method_49638(point);
            class_2680 state = method_8320(pos);
            if (state.hasCollision() || (context.getFluidHandling() != class_3959.class_242.field_1348 && !state.method_26227().method_15769())) {
                return new class_3965(point, pos);
            }
        }
        return class_3965.createMissed(context.getEnd(), class_2338.method_49638(context.getEnd()));
    }

    // Living entities within twice the power are hurt by distance; breakable blocks within the power
    // turn to air and hear onDestroyedByExplosion. Mob blasts break blocks only with mob griefing on.
    public class_1927 method_8437(class_1297 entity, double x, double y, double z, float power, class_7867 sourceType) {
        class_1927 explosion = new class_1927(entity, x, y, z, power);
        explosions.add(explosion);
        class_243 center = new class_243(x, y, z);
        double reach = power * 2.0;
        for (class_1309 living : method_8390(class_1309.class, new class_238(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach), e -> e != entity)) {
            double closeness = 1.0 - Math.sqrt(living.method_5707(center)) / reach;
            if (closeness > 0) {
                // The game also scales closeness by how exposed the entity is to the blast and
                // truncates the damage to a whole number.
                float damage = (float) ((closeness * closeness + closeness) / 2.0 * 7.0 * reach + 1.0);
                living.method_5643(damageSources.explosion(entity, explosion.method_8347()), damage);
            }
        }
        if (sourceType == class_7867.MOB && !gameRules.method_8355(class_1928.field_19388)) {
            return explosion;
        }
        List<class_2338> destroyed = new ArrayList<>();
        int r = (int) Math.ceil(power);
        class_2338 origin = class_2338.method_49638(center);
        // The game casts rays that blast resistance weakens; here every breakable, dry block
        // within radius power goes.
        for (class_2338 pos : class_2338.method_25996(origin, r, r, r)) {
            class_2680 state = method_8320(pos);
            if (!state.method_26215() && state.method_26227().method_15769() && state.method_26214(this, pos) >= 0
                    && class_243.method_24953(pos).method_1020(center).method_1027() < power * power) {
                destroyed.add(pos.method_10062());
            }
        }
        for (class_2338 pos : destroyed) {
            class_2248 block = method_8320(pos).method_26204();
            // Destroyed blocks drop nothing here, unlike the game's explosions.
            method_8652(pos, class_2246.field_10124.method_9564(), 3);
            block.method_9586(this, pos, explosion);
        }
        return explosion;
    }

    public List<class_1927> explosions() {
        return explosions;
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        // The except player is ignored: every sound is recorded, where the game plays it to
        // everyone near but that player.
        sounds.add(new Sound(sound, x, y, z, category, volume, pitch));
    }

    public List<Sound> sounds() {
        return sounds;
    }

    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        // The velocity is dropped.
        particles.add(new Particle(effect, x, y, z, 1));
    }

    public List<Particle> particles() {
        return particles;
    }

    // Progress 0-9 shows cracks on the block; any other value clears them.
    public void method_8517(int entityId, class_2338 pos, int progress) {
        if (progress >= 0 && progress < 10) {
            breakingInfo.put(pos.method_10062(), progress);
        } else {
            breakingInfo.remove(pos);
        }
    }

    public Map<class_2338, Integer> breakingInfo() {
        return breakingInfo;
    }

    public void sendEntityStatus(class_1297 entity, byte status) {
        // The entity handles its own status at once; the game's server world instead sends it to
        // the clients watching.
        entity.method_5711(status);
    }

    public class_1928 method_8450() {
        return gameRules;
    }

    public class_2784 method_8621() {
        return worldBorder;
    }

    public class_5455 method_30349() {
        return registryManager;
    }

    public class_8109 damageSources() {
        return damageSources;
    }

    public enum class_7867 {
        NONE,
        BLOCK,
        MOB,
        field_40891
    }
}
