/*
 * Calls ModEventSubscriber's item and sound handlers with fresh Register events. It then looks up
 * each entry by its railwand ResourceLocation and requires the very object held in the static
 * fields, so a handler that registers a copy or uses a wrong name fails.
 */
package mod.tesslandia.railwand;

import static org.junit.jupiter.api.Assertions.assertSame;

import mod.tesslandia.railwand.item.RailWandItem;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.event.RegistryEvent;

import org.junit.jupiter.api.Test;

class ModEventSubscriberTest {
    @Test
    void registersTheWandAndItsFourSounds() {
        RegistryEvent.Register<Item> items = new RegistryEvent.Register<>();
        ModEventSubscriber.onRegisterItems(items);
        // assertSame, not equality: the registry must hold the same instance that
        // ModEventSubscriber keeps in its field.
        assertSame(ModEventSubscriber.railWandItem, items.getRegistry().getValue(new ResourceLocation("railwand", "railwand")));

        RegistryEvent.Register<SoundEvent> sounds = new RegistryEvent.Register<>();
        ModEventSubscriber.registerSounds(sounds);
        assertSame(RailWandItem.startSoundEvent, sounds.getRegistry().getValue(new ResourceLocation("railwand", "path_start")));
        assertSame(RailWandItem.successSoundEvent, sounds.getRegistry().getValue(new ResourceLocation("railwand", "path_success")));
        assertSame(RailWandItem.failSoundEvent, sounds.getRegistry().getValue(new ResourceLocation("railwand", "path_fail")));
        assertSame(RailWandItem.invalidSoundEvent, sounds.getRegistry().getValue(new ResourceLocation("railwand", "path_invalid")));
    }
}
