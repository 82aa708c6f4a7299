// Stand-in of Minecraft 1.20.1 block/AbstractBlock (intermediary class_4970).
package net.minecraft;

import java.util.Map;
import java.util.function.ToIntFunction;

public abstract class class_4970 {
    protected final class_2251 settings;

    public class_4970(class_2251 settings) {
        this.settings = settings;
    }

    // The hooks below do what the game's base block does: nothing, and use passes.
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // a plain block has no scheduled behaviour
    }

    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        // a plain block ignores its neighbours
    }

    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        // a plain block does nothing when placed
    }

    // The fluid a state of this block holds; only fluid blocks hold one.
    protected class_3610 getFluidState(class_2680 state) {
        return class_3610.EMPTY;
    }

    public static class class_2251 {
        float hardness;
        float resistance;
        boolean requiresTool;
        boolean collidable = true;
        boolean blockEntity;
        ToIntFunction<class_2680> luminance = state -> 0;
        class_2498 sounds;
        class_3620 mapColor;

        private class_2251() {
        }

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_31710(class_3620 mapColor) {
            this.mapColor = mapColor;
            return this;
        }

        public class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = resistance;
            return this;
        }

        public class_2251 method_9626(class_2498 sounds) {
            this.sounds = sounds;
            return this;
        }

        public class_2251 method_29292() {
            this.requiresTool = true;
            return this;
        }

        public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            this.luminance = luminance;
            return this;
        }

        // Entities and rays pass through (air, fluids, fire, cobweb).
        public class_2251 noCollision() {
            this.collidable = false;
            return this;
        }

        // States of the block carry a block entity.
        public class_2251 blockEntity() {
            this.blockEntity = true;
            return this;
        }
    }

    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
            super(block, values);
        }

        public class_2248 method_26204() {
            return owner;
        }

        public boolean method_27852(class_2248 block) {
            return owner == block;
        }

        public boolean method_26164(class_6862<class_2248> tag) {
            return tag.contains(owner);
        }

        public boolean method_26215() {
            return owner == class_2246.field_10124;
        }

        public float method_26214(class_1922 world, class_2338 pos) {
            return owner.settings.hardness;
        }

        public class_3610 method_26227() {
            return owner.getFluidState((class_2680) this);
        }

        public boolean hasCollision() {
            return owner.settings.collidable;
        }

        // Every colliding stand-in block fills its cube.
        public boolean method_26212(class_1922 world, class_2338 pos) {
            return hasCollision();
        }

        public boolean method_26206(class_1922 world, class_2338 pos, class_2350 direction) {
            return hasCollision();
        }

        // Blocks built without a sound group sound like stone, the game's default.
        public class_2498 method_26231() {
            return owner.settings.sounds != null ? owner.settings.sounds : class_2498.field_11544;
        }

        public boolean method_31709() {
            return owner.settings.blockEntity;
        }

        public int getLuminance() {
            return owner.settings.luminance.applyAsInt((class_2680) this);
        }
    }
}
