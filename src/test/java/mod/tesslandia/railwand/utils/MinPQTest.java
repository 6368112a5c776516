/*
 * Checks that MinPQ hands keys out in ascending order until it is empty, and that keyInList finds
 * keys by value.
 */
package mod.tesslandia.railwand.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.util.math.BlockPos;

import org.junit.jupiter.api.Test;

class MinPQTest {
    @Test
    void handsOutSmallestFirst() {
        MinPQ<Integer> pq = new MinPQ<>();
        for (int key : new int[] {5, 1, 4, 2, 3}) pq.insert(key);
        for (int expected = 1; expected <= 5; expected++) assertEquals(expected, pq.delMin());
        assertTrue(pq.isEmpty());
    }

    @Test
    void keyInListFindsAnEqualKey() {
        MinPQ<BlockPos> pq = new MinPQ<>();
        pq.insert(new BlockPos(1, 2, 3));
        // keyInList matches by equals: a separate BlockPos with the same coordinates is found,
        // while the reversed one is not.
        assertTrue(pq.keyInList(new BlockPos(1, 2, 3)));
        assertFalse(pq.keyInList(new BlockPos(3, 2, 1)));
    }
}
