/*
 * Searches a copied 3D grid of Node cells for a route from a start cell to a destination using A*,
 * and returns the destination Cell whose previous links trace the route back. findPath takes the
 * lowest-F cell from a MinPQ open list and works out the direction of the last step. It then
 * generates only the successors allowed after that step: flat moves, slopes one block up or down,
 * and descents that are skipped over pits. evaluateSuccessor filters each candidate by bounds and
 * openness, and uses position-ordered TreeSets to find an open or closed cell already at the same
 * position.
 */
package mod.tesslandia.railwand.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;

public class AStar {
    /**
     * An unmodifiable list of block identifiers, built with an anonymous ArrayList subclass whose
     * initializer adds each entry.
     */
    public static final List<String> CLEAR_PATH = Collections.unmodifiableList(new ArrayList<String>(){{
        add("minecraft:tallgrass");
        add("minecraft:grass");
        add("minecraft:double_plant");
        add("minecraft:yellow_flower");
        add("minecraft:red_flower");
        add("minecraft:leaves");
        add("minecraft:leaves2");
        add("minecraft:torch");
        add("minecraft:red_mushroom");
        add("minecraft:brown_mushroom");
        add("minecraft:fern");
    }});
    private final MinPQ<Cell> openList;
    private final MinPQ<Cell> closedList;
    private final Node[][][] cube;
    private final Cell first;
    private final Cell dest;
    /**
     * These mirror the two queues so that a cell at a given position can be found without a scan;
     * every insert into a queue is paired with an add to its tree.
     */
    private final TreeSet<Cell> openTree;
    private final TreeSet<Cell> closedTree;
    private final int xLength;
    private final int yLength;
    private final int zLength;

    public AStar(Node [][][] c, Cell f, Cell d){
        first = f;
        dest = d;
        openList = new MinPQ<>();
        closedList = new MinPQ<>();
        // The trees look cells up by position, while the queues order them by F.
        Comparator<Cell> byPosition = Comparator.comparingInt(Cell::getX).thenComparingInt(Cell::getY).thenComparingInt(Cell::getZ);
        openTree = new TreeSet<>(byPosition);
        closedTree = new TreeSet<>(byPosition);
        // Dimensions come from the first row and column, so c must be non-empty in x and y, and
        // every row is assumed to share those lengths.
        xLength = c.length;
        yLength = c[0].length;
        zLength = c[0][0].length;
        // The new array holds the same Node references as c, so only the array structure is
        // separate from the caller's.
        cube = new Node[xLength][yLength][zLength];
        for(int i=0; i<xLength; i++) {
            for (int j = 0; j < yLength; j++) {
                for (int k = 0; k < zLength; k++) {
                    cube[i][j][k] = c[i][j][k];
                }
            }
        }
    }

    public MinPQ<Cell> getOpenList() {
        return openList;
    }

    public MinPQ<Cell> getClosedList() {
        return closedList;
    }

    public Cell getFirst() {
        return first;
    }

    public Cell getDest() {
        return dest;
    }

    public Node[][][] getCube() {
        return cube;
    }

    public Cell findPath(){
        openList.insert(first);
        openTree.add(first);
        int numberOfMoves = 0;
        // Only the x length is cubed; for a 10-wide grid that allows 1000 expansions before giving
        // up with null.
        int maxMoves = (int) Math.pow(cube.length, 3);
        while(!openList.isEmpty()){
            if(numberOfMoves > maxMoves){
                System.out.println("**** RAIL WAND exceeded number of moves. Giving up!");
                return null;
            }

            Cell q = openList.delMin();
            openTree.remove(q);
            Direction direction = Direction.NORTH;
            int yDiff = 0;
            boolean isPit = false;
            // The start cell has no previous, so it keeps NORTH with yDiff 0: it tries flat
            // west/east and north/south steps plus north/south slopes, but no west/east slopes.
            // Otherwise the direction comes from the x difference first, then the y difference.
            if(q.getPrevious() != null) {
                if (q.getX() - q.getPrevious().getX() > 0) {
                    direction = Direction.EAST;
                } else if (q.getX() - q.getPrevious().getX() < 0) {
                    direction = Direction.WEST;
                } else if (q.getY() - q.getPrevious().getY() > 0) {
                    direction = Direction.SOUTH;
                } else
                {
                    direction = Direction.NORTH;
                }
                yDiff = q.getY() - q.getPrevious().getY();
            }

            //No west or east step right after a north or south slope
            if((direction == Direction.NORTH | direction == Direction.SOUTH) & yDiff != 0) {

            } else {
                // evaluateSuccessor returns true only when the candidate equals dest, which ends
                // the search at once with that cell as the result; otherwise it may queue the
                // cell.
                Cell west = new Cell(q.getX()-1, q.getY(), q.getZ(), q, dest);
                if(evaluateSuccessor(west))
                    return west;
                Cell east = new Cell(q.getX()+1, q.getY(), q.getZ(), q, dest);
                if(evaluateSuccessor(east))
                    return east;
            }

            if(direction == Direction.WEST | direction == Direction.EAST) {
                //West and down
                Cell westDown = new Cell(q.getX() - 1, q.getY() - 1, q.getZ(), q, dest);
                //Check if its a pit and skip going down
                isPit = false;
                // Worked case: with q at (5,5,5), westDown is (4,4,5) and furtherWest is (3,5,5);
                // if all three are open, the descent counts as a pit and is skipped.
                Cell furtherWest = new Cell(q.getX() - 2, q.getY(), q.getZ(), q, dest);
                if (isValid(q.getX() - 2, q.getY(), q.getZ()) && isUnBlocked(furtherWest) && isUnBlocked(q) && isUnBlocked(westDown)) {
                    isPit = true;
                }
                if(!isPit && evaluateSuccessor(westDown))
                    return westDown;

                //East and down
                Cell eastDown = new Cell(q.getX() + 1, q.getY() - 1, q.getZ(), q, dest);
                //Check if its a pit and skip going down
                isPit = false;
                Cell furtherEast = new Cell(q.getX() + 2, q.getY(), q.getZ(), q, dest);
                if (isValid(q.getX()+2, q.getY(), q.getZ()) && isUnBlocked(furtherEast) && isUnBlocked(q) && isUnBlocked(eastDown)) {
                    isPit = true;
                }
                if(!isPit && evaluateSuccessor(eastDown))
                    return eastDown;

                //East and up
                Cell eastUp = new Cell(q.getX() + 1, q.getY() + 1, q.getZ(), q, dest);
                // Upward slopes have no pit check and face only the bounds and openness tests in
                // evaluateSuccessor.
                if (evaluateSuccessor(eastUp))
                    return eastUp;

                //West and up
                Cell westUp = new Cell(q.getX() - 1, q.getY() + 1, q.getZ(), q, dest);
                if (evaluateSuccessor(westUp))
                    return westUp;
            }

            //No north or south step right after an east or west slope
            if((direction == Direction.EAST | direction == Direction.WEST) & yDiff != 0) {

            } else {
                // North is z minus one and south is z plus one in this grid.
                Cell north = new Cell(q.getX(), q.getY(), q.getZ() - 1, q, dest);
                if(evaluateSuccessor(north))
                    return north;

                Cell south = new Cell(q.getX(), q.getY(), q.getZ() + 1, q, dest);
                if(evaluateSuccessor(south))
                    return south;
            }

            if(direction == Direction.NORTH | direction == Direction.SOUTH) {
                Cell northDown = new Cell(q.getX(), q.getY()-1, q.getZ() - 1, q, dest);
                //Check if its a pit and skip going down
                isPit = false;
                Cell furtherNorth = new Cell(q.getX(), q.getY(), q.getZ() - 2, q, dest);
                if (isValid(q.getX(), q.getY(), q.getZ() - 2) && isUnBlocked(furtherNorth) && isUnBlocked(q) && isUnBlocked(northDown)) {
                    isPit = true;
                }
                if(!isPit && evaluateSuccessor(northDown))
                    return northDown;

                Cell northUp = new Cell(q.getX(), q.getY()+1, q.getZ() - 1, q, dest);
                if (evaluateSuccessor(northUp))
                    return northUp;

                Cell southDown = new Cell(q.getX(), q.getY()-1, q.getZ() + 1, q, dest);
                //Check if its a pit and skip going down
                isPit = false;
                Cell furtherSouth = new Cell(q.getX(), q.getY(), q.getZ() + 2, q, dest);
                if (isValid(q.getX(), q.getY(), q.getZ() + 2) && cube[q.getX()][q.getY()][q.getZ()].isOpen() && isUnBlocked(furtherSouth) && isUnBlocked(q) && isUnBlocked(southDown)) {
                    isPit = true;
                }
                if(!isPit && evaluateSuccessor(southDown))
                    return southDown;

                Cell southUp = new Cell(q.getX(), q.getY()+1, q.getZ() + 1, q, dest);
                if (evaluateSuccessor(southUp))
                    return southUp;
            }

            // q is closed only after all its successors are tried; numberOfMoves counts these
            // expansions toward maxMoves.
            closedList.insert(q);
            closedTree.add(q);
            numberOfMoves++;
        }
        // An empty open list means dest is unreachable from first under these move rules.
        return null;
    }

    private boolean evaluateSuccessor(Cell successor){
        // Bounds are checked first because the int overload of isUnBlocked indexes cube without
        // its own bounds test.
        if(!isValid(successor.getX(), successor.getY(), successor.getZ()))
            return false;
        if(!isUnBlocked(successor.getX(), successor.getY(), successor.getZ()))
            return false;
        // This test comes before the open and closed lookups, so reaching dest needs only a valid
        // open cell.
        if(successor.equals(dest)) {
            return true;
        }
        Cell openListNode = null;
        // The subSet is bounded by successor at both ends, inclusive, so it holds at most the one
        // cell at the same x, y and z, since the comparator orders by position only.
        for(Cell c : openTree.subSet(successor, true, successor, true)){
            openListNode = c;
        }

        // A known cell with strictly lower F wins; with equal F the successor passes, e.g. an
        // existing F 7 against a new F 7 does not block it.
        if(openListNode != null && openListNode.getF() < successor.getF()) {
            return false;
        }
        Cell closedListNode = null;
        for(Cell c : closedTree.subSet(successor, true, successor, true)){
            closedListNode = c;
        }

        if (closedListNode != null && closedListNode.getF() < successor.getF()){
            return false;
        }
        openList.insert(successor);
        openTree.add(successor);

        // It also returns false after queueing, so only reaching dest stops findPath early.
        return false;
    }

    private boolean isValid(int x, int y, int z) {
        return (x >= 0 & x < xLength) & (y >= 0 & y < yLength) & (z >= 0 & z < zLength);
    }

    private boolean isUnBlocked(int x, int y, int z) {
        return cube[x][y][z].isOpen();
    }

    /**
     * Unlike the int overload, this one treats cells outside the grid as blocked, which the pit
     * checks rely on near the grid edge.
     */
    private boolean isUnBlocked(Cell c) {
        if(!isValid(c.getX(), c.getY(), c.getZ()))
            return false;
        return cube[c.getX()][c.getY()][c.getZ()].isOpen();
    }

    /**
     * Demonstration on a 10x10x10 grid where every Node is open, searching from (5,5,5) to
     * (0,0,0).
     */
    public static void main(String[] args) {
        Cell d = new Cell(0, 0, 0, null, null);
        Cell f = new Cell(5, 5, 5, null, d);
        int max = 10;
        int[][][] testGrid = new int[max][max][max];
        Node[][][] cube = new Node[max][max][max];
        for(int i = 0; i<max; i++) {
            for (int j = 0; j < max; j++) {
                for (int k = 0; k < max; k++) {
                    testGrid[i][j][k] = 1;
                    cube[i][j][k] = new Node(new BlockPos(i, j, k), testGrid[i][j][k] == 1);
                }
            }
        }
        // Walks back from the returned destination through its previous links, printing from
        // (0,0,0) back to the start; nothing prints if findPath returns null.
        for(Cell c = new AStar(cube, f, d).findPath(); c != null; c = c.getPrevious()) {
            System.out.println("(" + c.getX() + ", " + c.getY() + ", " + c.getZ() + ")");
        }
    }
}
