// Stand-in for Forge's registry: keeps each entry under its registry name.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

/**
 * Unnamed entries throw; a repeated name replaces the earlier entry.
 */
public class ForgeRegistry<V extends IForgeRegistryEntry<V>> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public void register(V entry) {
        if (entry.getRegistryName() == null) {
            throw new NullPointerException("Can't register an entry with no registry name: " + entry);
        }
        entries.put(entry.getRegistryName(), entry);
    }

    public V getValue(ResourceLocation name) {
        return entries.get(name);
    }
}
