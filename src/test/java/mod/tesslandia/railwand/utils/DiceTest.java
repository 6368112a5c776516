/*
 * Rolls D4 plus D8 2000 times and expects the lowest and highest sums seen to be 2 (1 + 1) and 12
 * (4 + 8).
 */
package mod.tesslandia.railwand.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

class DiceTest {
    @Test
    void rollCoversExactlyItsDiceRange() {
        List<Dice> dice = Arrays.asList(Dice.D4, Dice.D8);
        TreeSet<Integer> seen = new TreeSet<>();
        for (int i = 0; i < 2000; i++) seen.add(Dice.roll(dice));
        assertEquals(2, (int) seen.first());
        assertEquals(12, (int) seen.last());
    }
}
