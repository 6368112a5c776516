// Stand-in for Minecraft's class of the same name: a block with a value for each of its properties.
package net.minecraft.block;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.material.Material;
import net.minecraft.state.AbstractProperty;

public class BlockState {
    private final Block block;
    private final Map<AbstractProperty<?>, Comparable<?>> values;

    BlockState(Block block, Map<AbstractProperty<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block func_177230_c() {
        return block;
    }

    public Material func_185904_a() {
        return block.getMaterial();
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T func_177229_b(AbstractProperty<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property.getName() + " as it does not exist in " + this);
        }
        return (T) values.get(property);
    }

    /**
     * Minecraft returns one shared state per set of values; this stub makes a new object on each
     * call and lacks equals, so states with the same values are not equal.
     */
    public <T extends Comparable<T>, V extends T> BlockState func_206870_a(AbstractProperty<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property.getName() + " as it does not exist in " + this);
        }
        if (!property.getAllowedValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property.getName() + " to " + value + " on " + this);
        }
        Map<AbstractProperty<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    public Collection<AbstractProperty<?>> func_206869_a() {
        return values.keySet();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(String.valueOf(block.getRegistryName()));
        for (Map.Entry<AbstractProperty<?>, Comparable<?>> entry : values.entrySet()) {
            text.append(' ').append(entry.getKey().getName()).append('=').append(entry.getValue());
        }
        return text.toString();
    }
}
