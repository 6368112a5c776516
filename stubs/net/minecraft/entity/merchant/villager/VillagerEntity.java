// Stand-in for Minecraft's class of the same name: a villager.
package net.minecraft.entity.merchant.villager;

import net.minecraft.entity.LivingEntity;

public class VillagerEntity extends LivingEntity {
}
