// Stand-in of Minecraft 1.20.1 particle/DefaultParticleType (intermediary class_2400): a type that is its own effect.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    public class_2400(class_2960 id) {
        super(id);
    }

    @Override
    public class_2400 getType() {
        return this;
    }
}
