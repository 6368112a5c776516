// Stand-in for Minecraft's class of the same name: a stack of an item or a block.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;

public class ItemStack {
    private final ResourceLocation id;

    public ItemStack(Item item) {
        id = item.getRegistryName();
    }

    public ItemStack(Block block) {
        id = block.getRegistryName();
    }
}
