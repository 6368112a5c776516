// Stand-in for Minecraft's block state properties: equal when name, value type and allowed values are.
package net.minecraft.state;

import java.util.Collection;
import java.util.Objects;

/**
 * Holds a property's name, value class and allowed values, and compares properties by all three
 * together.
 */
public abstract class AbstractProperty<T extends Comparable<T>> {
    private final String name;
    private final Class<T> valueClass;
    private final Collection<T> allowedValues;

    protected AbstractProperty(String name, Class<T> valueClass, Collection<T> allowedValues) {
        this.name = name;
        this.valueClass = valueClass;
        this.allowedValues = allowedValues;
    }

    public String getName() {
        return name;
    }

    public Collection<T> getAllowedValues() {
        return allowedValues;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AbstractProperty)) return false;
        AbstractProperty<?> p = (AbstractProperty<?>) o;
        return name.equals(p.name) && valueClass == p.valueClass && allowedValues.equals(p.allowedValues);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, valueClass, allowedValues);
    }
}
