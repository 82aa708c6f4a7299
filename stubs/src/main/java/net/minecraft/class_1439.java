// Stand-in of Minecraft 1.20.1 entity/passive/IronGolemEntity (intermediary class_1439).
package net.minecraft;

public class class_1439 extends class_1308 {
    private static final class_3414 ATTACK_SOUND = class_3414.method_47908(new class_2960("minecraft", "entity.iron_golem.attack"));
    private static final class_3414 STEP_SOUND = class_3414.method_47908(new class_2960("minecraft", "entity.iron_golem.step"));
    private int attackTicksLeft;
    private boolean lookingAtVillager;

    public class_1439(class_1937 world) {
        super(world, 100, 15);
        width = 1.4f;
        height = 2.7f;
    }

    @Override
    public void method_6007() {
        super.method_6007();
        if (attackTicksLeft > 0) {
            attackTicksLeft--;
        }
    }

    @Override
    protected boolean method_27298() {
        return super.method_27298();
    }

    // A hit that lands lifts the target; the swing is shown through entity status 4.
    @Override
    public boolean method_6121(class_1297 target) {
        attackTicksLeft = 10;
        world.sendEntityStatus(this, (byte) 4);
        // Uses the fixed attack damage, while the game's golem rolls a random amount around it and
        // scales the lift by the target's knockback resistance.
        boolean landed = target.method_5643(method_48923().method_48812(this), attackDamage);
        if (landed) {
            target.method_18799(target.method_18798().method_1031(0.0, (double) 0.4F, 0.0));
        }
        this.method_5783(ATTACK_SOUND, 1.0f, 1.0f);
        return landed;
    }

    @Override
    public void method_5711(byte status) {
        if (status == 4) {
            attackTicksLeft = 10;
            this.method_5783(ATTACK_SOUND, 1.0f, 1.0f);
        } else {
            super.method_5711(status);
        }
    }

    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        method_5783(STEP_SOUND, 1.0f, 1.0f);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return super.method_5643(source, amount);
    }

    public int method_6501() {
        return attackTicksLeft;
    }

    public void method_6497(boolean lookingAtVillager) {
        // Only stores the flag, while the game's golem starts a 400-tick timer and sends an entity
        // status.
        this.lookingAtVillager = lookingAtVillager;
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
    }
}
