/*
 * Checks Cell's F arithmetic, its ordering by F, and its equality by coordinates only.
 */
package mod.tesslandia.railwand.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CellTest {
    @Test
    void fIsStepsPlusSquaredDistanceToDest() {
        Cell dest = new Cell(0, 0, 0, null, null);
        Cell first = new Cell(1, 2, 3, null, dest);
        Cell second = new Cell(1, 2, 2, first, dest);
        // (1,2,3) with no previous has 0 steps and squared distance 1 + 4 + 9 = 14; one step on,
        // (1,2,2) gives 1 + 9 = 10, so it sorts first.
        assertEquals(14, first.getF());
        assertEquals(1 + 9, second.getF());
        assertEquals(0, dest.getF());
        assertTrue(second.compareTo(first) < 0);
    }

    @Test
    void equalByCoordinatesAlone() {
        Cell dest = new Cell(9, 9, 9, null, null);
        // The cells are equal despite a different previous cell and dest.
        assertEquals(new Cell(1, 2, 3, null, null), new Cell(1, 2, 3, new Cell(1, 2, 4, null, null), dest));
        assertNotEquals(new Cell(1, 2, 3, null, null), new Cell(1, 3, 2, null, null));
    }
}
