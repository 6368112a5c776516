// Stand-in for Minecraft's interface of the same name: the kind of a villager.
package net.minecraft.entity.villager;

public interface IVillagerType {
}
