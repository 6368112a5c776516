// Stand-in for Forge's class of the same name: the base of Item, Block and SoundEvent.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public abstract class ForgeRegistryEntry<V> implements IForgeRegistryEntry<V> {
    private ResourceLocation registryName;

    @SuppressWarnings("unchecked")
    @Override
    public V setRegistryName(ResourceLocation name) {
        registryName = name;
        return (V) this;
    }

    @Override
    public ResourceLocation getRegistryName() {
        return registryName;
    }
}
