package mod.tesslandia.railwand.utils;

/**
 * A step of an A* search in cube indices. Cells are equal by coordinates alone and ordered by F.
 */
public class Cell implements Comparable<Cell> {
    private final int x;
    private final int y;
    private final int z;
    private final Cell previous;
    private final int steps;
    private final int f;

    /**
     * F is the steps from the first cell plus the squared straight-line distance to dest, or 0
     * without a dest. The square draws the search to dest.
     */
    public Cell(int x, int y, int z, Cell previous, Cell dest) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.previous = previous;
        steps = previous == null ? 0 : previous.steps + 1;
        int distance = 0;
        if(dest != null) {
            distance = (x - dest.x) * (x - dest.x) + (y - dest.y) * (y - dest.y) + (z - dest.z) * (z - dest.z);
        }
        f = steps + distance;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Cell getPrevious() {
        return previous;
    }

    public int getF() {
        return f;
    }

    @Override
    public int compareTo(Cell other) {
        return Integer.compare(f, other.f);
    }

    @Override
    public boolean equals(Object o) {
        if(!(o instanceof Cell)) return false;
        Cell other = (Cell) o;
        return x == other.x && y == other.y && z == other.z;
    }

    @Override
    public int hashCode() {
        return (x * 31 + y) * 31 + z;
    }
}
