// Stand-in for Minecraft's class of the same name: a property over the values of an enum.
package net.minecraft.state;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Keeps, in declaration order, the enum constants that the filter passes; with no filter, all of
 * them pass.
 */
public class EnumProperty<T extends Enum<T>> extends AbstractProperty<T> {
    private EnumProperty(String name, Class<T> valueClass, Set<T> allowedValues) {
        super(name, valueClass, allowedValues);
    }

    public static <T extends Enum<T>> EnumProperty<T> func_177709_a(String name, Class<T> clazz) {
        return func_177708_a(name, clazz, value -> true);
    }

    public static <T extends Enum<T>> EnumProperty<T> func_177708_a(String name, Class<T> clazz, Predicate<T> filter) {
        Set<T> values = new LinkedHashSet<>();
        for (T value : clazz.getEnumConstants()) {
            if (filter.test(value)) values.add(value);
        }
        return new EnumProperty<>(name, clazz, values);
    }
}
