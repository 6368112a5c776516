package mod.tesslandia.railwand.utils;

import net.minecraft.util.math.BlockPos;

/**
 * One block of the search cube: its position in the world, and whether a rail can be laid on it.
 */
public class Node {
    private final BlockPos pos;
    private final boolean open;

    public Node(BlockPos pos, boolean open) {
        this.pos = pos;
        this.open = open;
    }

    public BlockPos getPos() {
        return pos;
    }

    public boolean isOpen() {
        return open;
    }
}
