/*
 * Registers the rail wand item and its four sound events with Forge when the mod event bus fires
 * the item and sound registry events. Each entry passes through setup, which gives it a registry
 * name in the railwand namespace and returns it, so the result goes straight into register.
 */
package mod.tesslandia.railwand;

import mod.tesslandia.railwand.init.ModItemGroups;
import mod.tesslandia.railwand.item.RailWandItem;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * The ModEventSubscriber class receives all events from the mod event bus
 */
@Mod.EventBusSubscriber(modid = "railwand", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEventSubscriber {
    final static Item.Properties properties = new Item.Properties().func_200916_a(ModItemGroups.RAILWAND_GROUP);
    /**
     * One wand instance is built when the class loads, and the item registry receives this same
     * object.
     */
    final static RailWandItem railWandItem = new RailWandItem();

    @SubscribeEvent
    public static void onRegisterItems(final RegistryEvent.Register<Item> event) {
        event.getRegistry().register(setup(railWandItem, "railwand") );
    }

    @SubscribeEvent
    public static void registerSounds(final RegistryEvent.Register<SoundEvent> event) {
        // The sound events are static fields of RailWandItem, so they already exist here; each
        // gets its name, such as railwand:path_start, before it is registered.
        event.getRegistry().register(setup(RailWandItem.startSoundEvent, "path_start"));
        event.getRegistry().register(setup(RailWandItem.successSoundEvent, "path_success"));
        event.getRegistry().register(setup(RailWandItem.failSoundEvent, "path_fail"));
        event.getRegistry().register(setup(RailWandItem.invalidSoundEvent, "path_invalid"));
    }

    /**
     * Helper function to name a registry entry within the mod's namespace
     */
    public static <T extends IForgeRegistryEntry<T>> T setup(final T entry, final String name) {
        return setup(entry, new ResourceLocation("railwand", name));
    }

    /**
     * Helper function to set a registry entry's name
     */
    public static <T extends IForgeRegistryEntry<T>> T setup(final T entry, final ResourceLocation registryName) {
        // Returning the entry lets the name be set and the entry registered in one expression.
        entry.setRegistryName(registryName);
        return entry;
    }
}
