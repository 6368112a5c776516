// The game's part, played on the stand-in: loads the mod as the loader does, then plays a scenario
// file with the registered wand in a server world. Not part of the mod; the jar leaves it out.
package example;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import mod.tesslandia.railwand.ModEventSubscriber;
import mod.tesslandia.railwand.RailWand;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.event.RegistryEvent;

/**
 * Scenario lines: "fill X1 Y1 Z1 X2 Y2 Z2 BLOCK", "click X Y Z", "hit mob" or "hit player";
 * blank lines and lines starting with # are skipped.
 */
public class Example {
    private static final Block[] BLOCKS = {Blocks.field_150350_a, Blocks.field_150348_b, Blocks.field_185774_da,
            Blocks.field_150448_aq, Blocks.field_196552_aC, Blocks.field_150429_aA};

    public static void main(String[] args) throws IOException {
        new RailWand();
        RegistryEvent.Register<Item> items = new RegistryEvent.Register<>();
        // The handlers are called straight with fresh Register events, one per call and in this
        // order, with no event bus; in Forge the loader posts each Register event to the methods
        // marked with SubscribeEvent.
        ModEventSubscriber.onRegisterItems(items);
        ModEventSubscriber.registerSounds(new RegistryEvent.Register<SoundEvent>());
        Item wand = items.getRegistry().getValue(new ResourceLocation("railwand", "railwand"));

        World world = new World(false);
        PlayerEntity player = new PlayerEntity(new BlockPos(0, 65, 0));
        List<StringTextComponent> chat = player.getChat();
        List<SoundEvent> sounds = world.getSoundsPlayed();
        for (String line : Files.readAllLines(Paths.get(args[0]))) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty() || words[0].startsWith("#")) continue;
            System.out.println("> " + line.trim());
            int chatSeen = chat.size();
            int soundsSeen = sounds.size();
            if (words[0].equals("fill")) {
                BlockState state = block(words[7]).func_176223_P();
                BlockPos from = pos(words, 1);
                BlockPos to = pos(words, 4);
                for (int x = Math.min(from.func_177958_n(), to.func_177958_n()); x <= Math.max(from.func_177958_n(), to.func_177958_n()); x++)
                    for (int y = Math.min(from.func_177956_o(), to.func_177956_o()); y <= Math.max(from.func_177956_o(), to.func_177956_o()); y++)
                        for (int z = Math.min(from.func_177952_p(), to.func_177952_p()); z <= Math.max(from.func_177952_p(), to.func_177952_p()); z++)
                            world.func_175656_a(new BlockPos(x, y, z), state);
            } else if (words[0].equals("click")) {
                wand.func_195939_a(new ItemUseContext(world, player, pos(words, 1)));
            } else if (words[0].equals("hit")) {
                LivingEntity target = words[1].equals("player") ? new PlayerEntity(new BlockPos(1, 65, 0)) : new LivingEntity();
                wand.func_77644_a(new ItemStack(wand), target, player);
                System.out.println("  " + words[1] + " took " + target.getDamageTaken() + " damage, glowing: " + target.isGlowing());
            } else {
                throw new IllegalArgumentException("Unknown scenario line: " + line);
            }
            for (StringTextComponent message : chat.subList(chatSeen, chat.size())) {
                TextFormatting color = message.func_150256_b().getColor();
                System.out.println("  chat" + (color == null ? "" : " " + color) + ": " + message.getString());
            }
            for (SoundEvent sound : sounds.subList(soundsSeen, sounds.size())) {
                System.out.println("  sound " + sound);
            }
        }
        System.out.println("Rails and torches:");
        for (Map.Entry<BlockPos, BlockState> entry : world.getBlocks().entrySet()) {
            Block block = entry.getValue().func_177230_c();
            if (block == Blocks.field_150448_aq || block == Blocks.field_196552_aC || block == Blocks.field_150429_aA) {
                System.out.println("  " + entry.getKey() + " " + entry.getValue());
            }
        }
    }

    private static BlockPos pos(String[] words, int first) {
        return new BlockPos(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]), Integer.parseInt(words[first + 2]));
    }

    private static Block block(String name) {
        for (Block block : BLOCKS) {
            if (block.getRegistryName().toString().equals("minecraft:" + name)) return block;
        }
        throw new IllegalArgumentException("Unknown block: " + name);
    }
}
