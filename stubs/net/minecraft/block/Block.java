// Stand-in for Minecraft's class of the same name: a kind of block, with its material and properties.
package net.minecraft.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.material.Material;
import net.minecraft.state.AbstractProperty;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Block extends ForgeRegistryEntry<Block> {
    private final Material material;
    private final BlockState defaultState;

    /** Each property starts at its first allowed value. */
    public Block(Material material, AbstractProperty<?>... properties) {
        this.material = material;
        Map<AbstractProperty<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (AbstractProperty<?> property : properties) {
            values.put(property, property.getAllowedValues().iterator().next());
        }
        defaultState = new BlockState(this, values);
    }

    public Material getMaterial() {
        return material;
    }

    public BlockState func_176223_P() {
        return defaultState;
    }
}
