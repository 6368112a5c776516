// Stand-in for Forge's registry events: the loader fires one Register event a registry.
package net.minecraftforge.event;

import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class RegistryEvent {
    public static class Register<T extends IForgeRegistryEntry<T>> extends RegistryEvent {
        private final ForgeRegistry<T> registry = new ForgeRegistry<>();

        public ForgeRegistry<T> getRegistry() {
            return registry;
        }
    }
}
