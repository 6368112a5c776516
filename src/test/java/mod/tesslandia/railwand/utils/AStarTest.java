package mod.tesslandia.railwand.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.util.math.BlockPos;

import org.junit.jupiter.api.Test;

class AStarTest {
    /** An open floor at y = 0 of an x by 3 by z grid, with a wall at x = 5 for z below wallEnd. */
    private static Node[][][] floor(int xLength, int zLength, int wallEnd) {
        Node[][][] cube = new Node[xLength][3][zLength];
        for (int x = 0; x < xLength; x++)
            for (int y = 0; y < 3; y++)
                for (int z = 0; z < zLength; z++)
                    cube[x][y][z] = new Node(new BlockPos(x, y, z), y == 0 && !(x == 5 && z < wallEnd));
        return cube;
    }

    @Test
    void findsRouteAroundWall() {
        Node[][][] cube = floor(10, 10, 8);
        // From near the wall's end, and from its middle, where the detour costs more.
        for (int z : new int[] {6, 3}) {
            Cell dest = new Cell(8, 0, z, null, null);
            Cell path = new AStar(cube, new Cell(2, 0, z, null, dest), dest).findPath();
            assertEquals(dest, path, "z = " + z);
            Cell previous = path;
            for (Cell c = path.getPrevious(); c != null; previous = c, c = c.getPrevious()) {
                assertTrue(cube[c.getX()][c.getY()][c.getZ()].isOpen());
                assertEquals(1, Math.abs(c.getX() - previous.getX()) + Math.abs(c.getZ() - previous.getZ()));
                if (c.getPrevious() == null) assertEquals(new Cell(2, 0, z, null, null), c);
            }
        }
    }

    @Test
    void givesNullWithNoRouteOrOverMoveBudget() {
        Cell walledOff = new Cell(8, 0, 3, null, null);
        assertNull(new AStar(floor(10, 10, 10), new Cell(2, 0, 3, null, walledOff), walledOff).findPath());
        // Two wide, so the budget is 2 cubed = 8 expansions: too few for 40 steps.
        Cell far = new Cell(0, 0, 40, null, null);
        assertNull(new AStar(floor(2, 41, 0), new Cell(0, 0, 0, null, far), far).findPath());
    }
}
