// Stand-in for Minecraft's class of the same name: who or what dealt a blow.
package net.minecraft.util;

import net.minecraft.entity.player.PlayerEntity;

public class DamageSource {
    private final PlayerEntity player;

    private DamageSource(PlayerEntity player) {
        this.player = player;
    }

    public static DamageSource func_76365_a(PlayerEntity player) {
        return new DamageSource(player);
    }
}
