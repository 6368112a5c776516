// Stand-in for Minecraft's class of the same name: the game's blocks that the mod and its example use.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.properties.RailShape;
import net.minecraft.util.ResourceLocation;

public class Blocks {
    private static final Material GROUND = new Material(true, true);
    private static final Material MISCELLANEOUS = new Material(false, false);

    public static final Block field_150350_a = register("air", new Block(Material.field_151579_a));
    public static final Block field_150348_b = register("stone", new Block(GROUND));
    public static final Block field_185774_da = register("grass_path", new Block(GROUND));
    public static final Block field_150448_aq = register("rail", new Block(MISCELLANEOUS,
            EnumProperty.func_177709_a("shape", RailShape.class)));
    public static final Block field_196552_aC = register("powered_rail", new Block(MISCELLANEOUS,
            EnumProperty.func_177708_a("shape", RailShape.class, shape -> shape.ordinal() <= RailShape.ASCENDING_SOUTH.ordinal()),
            BooleanProperty.func_177716_a("powered")));
    /**
     * Minecraft's redstone torch has a lit property; this stub's has none.
     */
    public static final Block field_150429_aA = register("redstone_torch", new Block(MISCELLANEOUS));

    private static Block register(String name, Block block) {
        return block.setRegistryName(new ResourceLocation("minecraft", name));
    }
}
