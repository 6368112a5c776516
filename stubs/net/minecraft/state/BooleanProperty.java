// Stand-in for Minecraft's class of the same name: a property that is false or true.
package net.minecraft.state;

import java.util.Arrays;
import java.util.LinkedHashSet;

public class BooleanProperty extends AbstractProperty<Boolean> {
    private BooleanProperty(String name) {
        super(name, Boolean.class, new LinkedHashSet<>(Arrays.asList(false, true)));
    }

    public static BooleanProperty func_177716_a(String name) {
        return new BooleanProperty(name);
    }
}
