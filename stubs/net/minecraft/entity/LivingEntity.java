// Stand-in for Minecraft's class of the same name: a creature that can be struck.
package net.minecraft.entity;

import net.minecraft.util.DamageSource;

public class LivingEntity {
    private float damageTaken;
    private boolean glowing;

    public boolean func_70097_a(DamageSource source, float amount) {
        damageTaken += amount;
        return true;
    }

    public void func_184195_f(boolean glowing) {
        this.glowing = glowing;
    }

    public float getDamageTaken() {
        return damageTaken;
    }

    public boolean isGlowing() {
        return glowing;
    }
}
