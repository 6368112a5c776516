package mod.tesslandia.railwand.init;

import net.minecraft.block.Blocks;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;

/**
 * The mod's creative tab. Its icon is a rail, not the wand, because ModEventSubscriber's static
 * init is what first loads this class.
 */
public class ModItemGroups {
    public static final ItemGroup RAILWAND_GROUP = new ItemGroup("railwand") {
        @Override
        public ItemStack func_78016_d() {
            return new ItemStack(Blocks.field_150448_aq);
        }
    };
}
