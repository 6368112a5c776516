/*
 * Handles the wand's right-click in two modes, chosen by the clicked block. Clicking powered rail
 * walks every powered rail linked to it, level or one step up or down, and puts a torch beside
 * each one that is not powered. Clicking a solid, opaque block records a start; a second such
 * click by the same player in the same world builds a Node cube around both points, runs AStar
 * over it from startCell to endCell, and walks the returned Cell chain. Along that chain it lays
 * normal rail where the direction changes and powered rail where it continues.
 * connectAdjacentPaths then reshapes existing track that touches the new path's last cell.
 */
package mod.tesslandia.railwand.item;

import com.google.common.base.Predicate;

import java.util.ArrayList;

import mod.tesslandia.railwand.RailWand;
import mod.tesslandia.railwand.init.ModItemGroups;
import mod.tesslandia.railwand.utils.AStar;
import mod.tesslandia.railwand.utils.Cell;
import mod.tesslandia.railwand.utils.Dice;
import mod.tesslandia.railwand.utils.MinPQ;
import mod.tesslandia.railwand.utils.Node;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.merchant.villager.VillagerEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.properties.RailShape;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

/**
 * Item that lays rail between two clicked floor blocks with an A* search inside a bounded cube,
 * and fills in torches along existing powered rail. The selection state (isOn, start, end) is held
 * on the item object, not on the ItemStack, and it lasts across clicks until a path attempt or a
 * reset clears it, or until another player, or the same one in another world, picks a start.
 */
public class RailWandItem extends Item {

    /**
     * True from a start pick until the next path attempt or same-block reset; together with start
     * it decides whether a click picks a start or an end.
     */
    private boolean isOn;
    /**
     * Floor blocks the player clicked; rail is laid one block above each floor on the path.
     */
    private BlockPos start;
    private BlockPos end;
    /**
     * Who picked start, and in which world. A click by anyone else, or in another world, picks a
     * new start there.
     */
    private PlayerEntity startPlayer;
    private World startWorld;
    /**
     * End of the last path laid. It is only read for debug logging.
     */
    private BlockPos previousEnd;
    /**
     * Cube indices of start and end. createCube writes them while it fills the cube, and the
     * second click reads them straight after. A field is replaced only when a cube position
     * matches its point.
     */
    private Cell startCell;
    private Cell endCell;
    /**
     * Shape property with no filter, used to read and set the shape of normal rail.
     */
    public static final EnumProperty<RailShape> SHAPE = EnumProperty.func_177709_a("shape", RailShape.class);
    /**
     * Same "shape" name, but the predicate drops the four curved shapes, so this property holds
     * only straight and ascending values; it is used for powered rail.
     */
    public static final EnumProperty<RailShape> POWERSHAPE = EnumProperty.func_177708_a("shape", RailShape.class, new Predicate<RailShape>() {
        @Override
        public boolean apply(RailShape shape) {
            return shape != RailShape.NORTH_EAST && shape != RailShape.NORTH_WEST && shape != RailShape.SOUTH_EAST && shape != RailShape.SOUTH_WEST;
        }
    });
    /**
     * Boolean "powered" state that is read from and written to powered rail.
     */
    public static final BooleanProperty POWERED = BooleanProperty.func_177716_a("powered");
    /**
     * Sounds in the railwand namespace for a start pick, a laid path, a failed search and an
     * invalid click, each played at the player's position.
     */
    public static final SoundEvent startSoundEvent = new SoundEvent(new ResourceLocation("railwand", "path_start"));
    public static final SoundEvent successSoundEvent = new SoundEvent(new ResourceLocation("railwand", "path_success"));
    public static final SoundEvent failSoundEvent = new SoundEvent(new ResourceLocation("railwand", "path_fail"));
    public static final SoundEvent invalidSoundEvent = new SoundEvent(new ResourceLocation("railwand", "path_invalid"));
    public static final int NORMALRAIL = 66;
    public static final int POWEREDRAIL = 27;
    public static final int MAX_CONS_POWER = 4;
    public static final int POWER_RAIL_RESET = 26;
    /**
     * Margin added to each axis difference and the lower bound for every cube side, so no side is
     * zero when start and end share a coordinate.
     */
    private static final int CUBE_MIN_DIMENSION = 8;
    /**
     * Minor cube sides are at least this fraction of the major side, rounded up: a major side of
     * 58 gives ceil(11.6) = 12.
     */
    private static final float LOW_TO_HIGH_RATIO = 0.2f;

    /**
     * Puts the item in ModItemGroups.RAILWAND_GROUP; no other properties are set.
     */
    public RailWandItem() {
        super(new Properties().func_200916_a(ModItemGroups.RAILWAND_GROUP));
    }

    /**
     * Runs when the item strikes target and returns true every time. The damage source is built
     * from attacker cast to PlayerEntity.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        
        // Villager and player targets stay at 0 damage. Every other target takes the value
        // Dice.roll returns for dmgRolls.
        int dmg = 0;
        if(!(target instanceof VillagerEntity) && !(target instanceof PlayerEntity)) {
            ArrayList<Dice> fireRolls = new ArrayList<Dice>();
            fireRolls.add(Dice.D6);
            fireRolls.add(Dice.D6);
            fireRolls.add(Dice.D6);
            Dice.roll(fireRolls);
            
            ArrayList<Dice> tossRolls = new ArrayList<Dice>();
            tossRolls.add(Dice.D8);
            Dice.roll(tossRolls);
            
            ArrayList<Dice> dmgRolls = new ArrayList<Dice>();
            dmgRolls.add(Dice.D4);
            dmgRolls.add(Dice.D4);
            dmg = Dice.roll(dmgRolls);
            target.func_184195_f(true);
        }
        // This call runs for every target, so villagers and players are still hit, with 0 damage.
        target.func_70097_a(DamageSource.func_76365_a((PlayerEntity)attacker), dmg);
        return true;
    } 
    
    private boolean isTraversable(World world, BlockPos pos, int i, int j, int k, int n) {
        //checks if the block at pos can act as a floor for a rail and has room above to lay a track:
        //    1) the block itself must be solid and opaque
        //    2) the two spaces above it must be air or a block listed in AStar.CLEAR_PATH
        //PARAMS: world object, the pos in question and its position as [i][j][k] inside of cube, n is for checking we don't run off the top of the cube
        
        boolean validBlocks = (j + 1) < n && (j + 2) < n;
        // With a cube height n of 8, j can be at most 5, so the top two layers never count as
        // floor and both headroom blocks stay inside the cube.
        if(!validBlocks) return false; //invalid coords (off the edge) cannot be considered
        // The third test rejects one specific block even when its material passes the solid and
        // opaque checks.
        boolean isSolid_Opaque = world.func_180495_p(pos).func_185904_a().func_76218_k() && world.func_180495_p(pos).func_185904_a().func_76220_a() && world.func_180495_p(pos).func_177230_c() != Blocks.field_185774_da; //block has 'solid' and 'opaque' material
        // A block above counts as clear when its material is the air material or its registry name
        // is listed in AStar.CLEAR_PATH.
        boolean y1Clear = world.func_180495_p(pos.func_177982_a(0, 1, 0)).func_185904_a() == Material.field_151579_a || AStar.CLEAR_PATH.contains(world.func_180495_p(pos.func_177982_a(0, 1, 0)).func_177230_c().getRegistryName().toString());
        boolean y2Clear = world.func_180495_p(pos.func_177982_a(0, 2, 0)).func_185904_a() == Material.field_151579_a || AStar.CLEAR_PATH.contains(world.func_180495_p(pos.func_177982_a(0, 2, 0)).func_177230_c().getRegistryName().toString());
        return (isSolid_Opaque && y1Clear && y2Clear);
    }
    
    private Node[][][] createCube(BlockPos start, BlockPos end, World world) {
        //builds a bounding box of nodes around start and end to limit the search space of the path finder
        //nodes are marked traversable or not, and the cells of start and end are recorded
        
        int xDiff = Math.abs(start.func_177958_n() - end.func_177958_n());
        int yDiff = Math.abs(start.func_177956_o() - end.func_177956_o());
        int zDiff = Math.abs(start.func_177952_p() - end.func_177952_p());
        
        int minX;
        int minY;
        int minZ;
        Node[][][] cube;
        
        //determine the length of the cube
        if(xDiff >= yDiff & xDiff >= zDiff) {
            int xLength = xDiff + CUBE_MIN_DIMENSION;
            //yLength is the greater of (yDiff + 8) and (20% of xLength), at least 8
            int yLength = Math.max(yDiff + CUBE_MIN_DIMENSION, Math.max((int)Math.ceil(xLength * LOW_TO_HIGH_RATIO), CUBE_MIN_DIMENSION));
            int zLength = Math.max(zDiff + CUBE_MIN_DIMENSION, Math.max((int)Math.ceil(xLength * LOW_TO_HIGH_RATIO), CUBE_MIN_DIMENSION));
            minX = Math.min(start.func_177958_n(), end.func_177958_n());
            // Integer division truncates toward zero, so for a negative coordinate sum the
            // midpoint rounds toward zero.
            minY = (start.func_177956_o() + end.func_177956_o()) / 2 - (yLength / 2);
            minZ = (start.func_177952_p() + end.func_177952_p()) / 2 - (zLength / 2);
            cube = new Node[xLength][yLength][zLength];
        } else if(yDiff >= xDiff & yDiff >= zDiff) {
            int yLength = yDiff + CUBE_MIN_DIMENSION;
            int xLength = Math.max(xDiff + CUBE_MIN_DIMENSION, Math.max((int)Math.ceil(yLength * LOW_TO_HIGH_RATIO), CUBE_MIN_DIMENSION));
            int zLength = Math.max(zDiff + CUBE_MIN_DIMENSION, Math.max((int)Math.ceil(yLength * LOW_TO_HIGH_RATIO), CUBE_MIN_DIMENSION));
            minY = Math.min(start.func_177956_o(), end.func_177956_o());
            minX = (start.func_177958_n() + end.func_177958_n()) / 2 - (xLength / 2);
            minZ = (start.func_177952_p() + end.func_177952_p()) / 2 - (zLength / 2);
            cube = new Node[xLength][yLength][zLength];
        } else {
            int zLength = zDiff + CUBE_MIN_DIMENSION;
            int xLength = Math.max(xDiff + CUBE_MIN_DIMENSION, Math.max((int)Math.ceil(zLength * LOW_TO_HIGH_RATIO), CUBE_MIN_DIMENSION));
            int yLength = Math.max(yDiff + CUBE_MIN_DIMENSION, Math.max((int)Math.ceil(zLength * LOW_TO_HIGH_RATIO), CUBE_MIN_DIMENSION));
            minZ = Math.min(start.func_177952_p(), end.func_177952_p());
            minX = (start.func_177958_n() + end.func_177958_n()) / 2 - (xLength / 2);
            minY = (start.func_177956_o() + end.func_177956_o()) / 2 - (yLength / 2);
            cube = new Node[xLength][yLength][zLength];
        }
        
        // Each position is read from the world, so the 58x12x18 example checks 12528 floors. The
        // loops use the lengths of cube[0] because every row is allocated with the same size.
        for(int i = 0; i < cube.length; i++) {
            for(int j = 0; j < cube[0].length; j++) {
                for(int k = 0; k < cube[0][0].length; k++) {
                    
                    //mark whether a rail can be laid on top of this block
                    BlockPos pos = new BlockPos(minX+i, minY+j, minZ+k);
                    // The cube height is passed so isTraversable can refuse floors whose headroom
                    // would leave the cube.
                    if(isTraversable(world, pos, i, j, k, cube[0].length)) {
                        cube[i][j][k] = new Node(pos, true);
                    } else {
                        cube[i][j][k] = new Node(pos, false);
                    }
                    // Start and end are matched by coordinates while filling, which saves a second
                    // pass over the cube.
                    if(pos.func_177958_n() == start.func_177958_n() && pos.func_177956_o() == start.func_177956_o() && pos.func_177952_p() == start.func_177952_p()) startCell = new Cell(i, j, k, null, null);
                    if(pos.func_177958_n() == end.func_177958_n() && pos.func_177956_o() == end.func_177956_o() && pos.func_177952_p() == end.func_177952_p()) endCell = new Cell(i, j, k, null, null);
                }
            }
        }
        return cube;
    }
    
    /**
     * Called with the path's last cell and the list of every floor walked. It looks for existing
     * rail beside that cell that is not on the new path, then for rail beside that one. This gives
     * three floors: the far one (connectStart), the adjacent one (connectMid) and the passed cell
     * (connectEnd).
     */
    private void connectAdjacentPaths(BlockPos start, ArrayList<BlockPos> path, World world) {
        
        //determine if an adjacent path exists
        //if so, adjust the shapes of the rails where the new path meets it
        
        BlockPos[] connectStartMidEnd = getConnectStartMidEnd(start, path, world);
        BlockPos connectStart = connectStartMidEnd[0];
        BlockPos connectMid = connectStartMidEnd[1];
        BlockPos connectEnd = connectStartMidEnd[2];
        
        RailWand.LOGGER.debug("Looking for an adjacent to path:");
        RailWand.LOGGER.debug("  connectStart: " + connectStart);
        RailWand.LOGGER.debug("  connectMid: " + connectMid);
        RailWand.LOGGER.debug("  connectEnd: " + connectEnd);
        
        // connectEnd is the passed position, so only the two found neighbours can be missing. When
        // the search found no path the passed position is null, getNeighbor returns null for it,
        // and the call ends here.
        if(connectStart == null || connectMid == null) return;
        
        RailWand.LOGGER.debug("Found adjacent path");
        
        RailShape startShape = getShape(connectStart, world);
        RailShape midShape = getShape(connectMid, world);
        RailShape endShape = getShape(connectEnd, world);
        
        RailWand.LOGGER.debug("  startShape: " + startShape);
        RailWand.LOGGER.debug("  midShape: " + midShape);
        RailWand.LOGGER.debug("  endShape: " + endShape);
        
        // Runs only when connectMid's shape differs from both neighbours' shapes. It rewrites the
        // rail with the shape it already has and pushes an update.
        if(startShape != midShape && midShape != endShape) {
            RailWand.LOGGER.debug("  updating midShape");
            setShape(midShape, connectMid, world);
            RailWand.LOGGER.debug("     done setting shape of " + connectMid);
        }
        
        // A flat straight rail meeting the new track at right angles is replaced at connectEnd by
        // normal rail in its default state, which drops the shape the walk gave it.
        if(isPerpendicular(midShape, endShape)) {
            RailWand.LOGGER.debug("  mid and end are perpendicular so change endShape to standard rail");
            world.func_175656_a(connectEnd.func_177982_a(0,1,0), Blocks.field_150448_aq.func_176223_P());
            BlockState newState = world.func_180495_p(connectEnd.func_177982_a(0, 1, 0));
            world.func_184138_a(connectEnd.func_177982_a(0, 1, 0), newState, newState, 3);
            RailWand.LOGGER.debug("  updated endShape to " + newState.func_177229_b(SHAPE) + " at " + connectEnd);
        }
        
        if(isParallelAndSeparate(midShape, endShape, connectMid, connectEnd)) { //mid and end are parallel and separated so change end to standard rail
            RailWand.LOGGER.debug("  mid and end are parallel and separate so change endShape to standard rail");
            world.func_175656_a(connectEnd.func_177982_a(0,1,0), Blocks.field_150448_aq.func_176223_P());
            BlockState newState = world.func_180495_p(connectEnd.func_177982_a(0, 1, 0));
            world.func_184138_a(connectEnd.func_177982_a(0, 1, 0), newState, newState, 3);
            RailWand.LOGGER.debug("  updated endShape to " + newState.func_177229_b(SHAPE) + " at " + connectEnd);
            // connectMid keeps its block but is updated again after its neighbour changed.
            newState = world.func_180495_p(connectMid.func_177982_a(0,1,0));
            world.func_184138_a(connectMid.func_177982_a(0, 1, 0), newState, newState, 3);
            RailWand.LOGGER.debug("  updated midShape to " + newState.func_177229_b(SHAPE) + " at " + connectMid);
        }
    }
    
    /**
     * Returns null when the block above is neither rail type. isPerpendicular and
     * isParallelAndSeparate then return false for that shape.
     */
    private RailShape getShape(BlockPos pos, World world) {
        //the rail sits one block above pos
        if(world.func_180495_p(pos.func_177982_a(0, 1, 0)).func_177230_c() == Blocks.field_196552_aC) {
            return world.func_180495_p(pos.func_177982_a(0, 1, 0)).func_177229_b(POWERSHAPE);
        } else if(world.func_180495_p(pos.func_177982_a(0, 1, 0)).func_177230_c() == Blocks.field_150448_aq) {
            return world.func_180495_p(pos.func_177982_a(0, 1, 0)).func_177229_b(SHAPE);
        } else return null;
    }
    
    /**
     * Each check reads the block fresh, so once the first branch writes powered rail, the second
     * still sees powered rail and skips. For powered rail, shape must be one of POWERSHAPE's
     * values.
     */
    private void setShape(RailShape shape, BlockPos pos, World world) {
        //the rail sits one block above pos
        if(world.func_180495_p(pos.func_177982_a(0, 1, 0)).func_177230_c() == Blocks.field_196552_aC) {
            world.func_175656_a(pos.func_177982_a(0, 1, 0), world.func_180495_p(pos.func_177982_a(0, 1, 0)).func_206870_a(POWERSHAPE, shape));
        }
        if(world.func_180495_p(pos.func_177982_a(0, 1, 0)).func_177230_c() == Blocks.field_150448_aq) {
            world.func_175656_a(pos.func_177982_a(0,1,0), world.func_180495_p(pos.func_177982_a(0,1,0)).func_206870_a(SHAPE, shape));
        }
        BlockState newBlockState = world.func_180495_p(pos.func_177982_a(0, 1, 0));
        world.func_184138_a(pos.func_177982_a(0,1,0), newBlockState, newBlockState, 3);
    }
    
    /**
     * Only the two flat straight shapes count, so ascending or curved shapes never match.
     */
    private boolean isPerpendicular(RailShape x, RailShape y) {
        return (x == RailShape.EAST_WEST && y == RailShape.NORTH_SOUTH) || (y == RailShape.EAST_WEST && x == RailShape.NORTH_SOUTH);
    }

    /**
     * NORTH_SOUTH track runs along z, so a different x means a separate line; EAST_WEST runs along
     * x, so z is compared instead.
     */
    private boolean isParallelAndSeparate(RailShape s1, RailShape s2, BlockPos pos1, BlockPos pos2) {
        //if rails are parallel (same axis) and not on the same line
        return ((s1 == s2 && s1 == RailShape.NORTH_SOUTH && pos1.func_177958_n() != pos2.func_177958_n()) || (s1 == s2 && s1 == RailShape.EAST_WEST && pos1.func_177952_p() != pos2.func_177952_p()));
    }
    
    /**
     * The result is ordered start, mid, end. End is always the passed position, and start stays
     * null when no mid is found. The passed position is in path, so the search from mid cannot
     * return it.
     */
    private BlockPos[] getConnectStartMidEnd(BlockPos start, ArrayList<BlockPos> path, World world) {
        
        BlockPos[] connectStartMidEnd = new BlockPos[3]; // {startPos, midPos, endPos}
        connectStartMidEnd[0] = null; //startConnect
        connectStartMidEnd[1] = null; //midConnect
        connectStartMidEnd[2] = start; //endConnect
        
        connectStartMidEnd[1] = getNeighbor(start, path, world);
        if(connectStartMidEnd[1] == null) return connectStartMidEnd;
        connectStartMidEnd[0] = getNeighbor(connectStartMidEnd[1], path, world);
        return connectStartMidEnd;
    }

    /**
     * pos is a floor and rails sit above floors, so the search looks one block up at the four
     * horizontal neighbours, in the order +x, -x, +z, -z. It returns the floor under the first
     * rail of either type whose floor is not in path. Rails one step higher or lower are not
     * found.
     */
    private BlockPos getNeighbor(BlockPos pos, ArrayList<BlockPos> path, World world) {
        if(pos == null) return null;
        BlockPos[] potentialNeighbors = new BlockPos[4];
        potentialNeighbors[0] = pos.func_177982_a(1, 1, 0);
        potentialNeighbors[1] = pos.func_177982_a(-1, 1, 0);
        potentialNeighbors[2] = pos.func_177982_a(0, 1, 1);
        potentialNeighbors[3] = pos.func_177982_a(0, 1, -1);
        for(int i=0; i<4; i++) {
            if(world.func_180495_p(potentialNeighbors[i]).func_177230_c() == Blocks.field_196552_aC || world.func_180495_p(potentialNeighbors[i]).func_177230_c() == Blocks.field_150448_aq) {
                if(!path.contains(potentialNeighbors[i].func_177982_a(0,-1,0))) return potentialNeighbors[i].func_177982_a(0,-1,0);
            }
        }
        return null;
    }
    
    /**
     * currentPos is the floor under a powered rail, and that rail must carry POWERSHAPE. The torch
     * goes beside the floor: on +x for track running north and south, flat or ascending, and on +z
     * for any other shape, so it sits next to the track rather than on it.
     */
    private void setTorch(BlockPos currentPos, World worldIn) {
        RailShape shape = worldIn.func_180495_p(currentPos.func_177982_a(0,1,0)).func_177229_b(POWERSHAPE);
        if(
                shape == RailShape.NORTH_SOUTH
                || shape == RailShape.ASCENDING_NORTH
                || shape == RailShape.ASCENDING_SOUTH
                ) {
            // If the floor beside the track is not solid and opaque, it is replaced with the
            // default state of the current floor's own block type, so the torch has something to
            // stand on.
            if(!worldIn.func_180495_p(currentPos.func_177982_a(1,0,0)).func_185904_a().func_76218_k() || worldIn.func_180495_p(currentPos.func_177982_a(1,0,0)).func_185904_a().func_76220_a() == false) { 
                worldIn.func_175656_a(currentPos.func_177982_a(1,0,0), worldIn.func_180495_p(currentPos.func_177982_a(0,0,0)).func_177230_c().func_176223_P());
            }
            if(worldIn.func_180495_p(currentPos.func_177982_a(1,1,0)).func_177230_c() != Blocks.field_150350_a) {
                worldIn.func_175656_a(currentPos.func_177982_a(1,1,0), Blocks.field_150350_a.func_176223_P()); //remove bad block
            }
            worldIn.func_175656_a(currentPos.func_177982_a(1, 1, 0), Blocks.field_150429_aA.func_176223_P());
            worldIn.func_184138_a(currentPos.func_177982_a(1, 1, 0), worldIn.func_180495_p(currentPos.func_177982_a(1, 1, 0)), worldIn.func_180495_p(currentPos.func_177982_a(1, 1, 0)), 3);
            // Once the torch is placed, the rail above currentPos is set to POWERED true and
            // updated.
            worldIn.func_175656_a(currentPos.func_177982_a(0, 1, 0), worldIn.func_180495_p(currentPos.func_177982_a(0, 1, 0)).func_206870_a(POWERED, true));
            
            BlockState bs = worldIn.func_180495_p(currentPos.func_177982_a(0, 1, 0));
            worldIn.func_184138_a(currentPos.func_177982_a(0, 1, 0), bs, bs, 3);
        } 
        else {
            // Same steps as the north-south branch, mirrored onto the +z side.
            if(!worldIn.func_180495_p(currentPos.func_177982_a(0,0,1)).func_185904_a().func_76218_k() || worldIn.func_180495_p(currentPos.func_177982_a(0,0,1)).func_185904_a().func_76220_a() == false) { 
                worldIn.func_175656_a(currentPos.func_177982_a(0,0,1), worldIn.func_180495_p(currentPos.func_177982_a(0,0,0)).func_177230_c().func_176223_P());
            }
            if(worldIn.func_180495_p(currentPos.func_177982_a(0,1,1)).func_177230_c() != Blocks.field_150350_a) {
                worldIn.func_175656_a(currentPos.func_177982_a(0,1,1), Blocks.field_150350_a.func_176223_P()); //remove bad block
            }
            worldIn.func_175656_a(currentPos.func_177982_a(0, 1, 1), Blocks.field_150429_aA.func_176223_P());
            worldIn.func_184138_a(currentPos.func_177982_a(0, 1, 1), worldIn.func_180495_p(currentPos.func_177982_a(0, 1, 1)), worldIn.func_180495_p(currentPos.func_177982_a(0, 1, 1)), 3);
            worldIn.func_175656_a(currentPos.func_177982_a(0, 1, 0), worldIn.func_180495_p(currentPos.func_177982_a(0, 1, 0)).func_206870_a(POWERED, true));
            
            BlockState bs = worldIn.func_180495_p(currentPos.func_177982_a(0, 1, 0));
            worldIn.func_184138_a(currentPos.func_177982_a(0, 1, 0), bs, bs, 3);
        }
    }
    
    /**
     * Does nothing when worldIn.field_72995_K is set. Every branch returns PASS, whether it laid
     * rail, placed torches or rejected the click.
     */
    @Override
    public ActionResultType func_195939_a(ItemUseContext context) {
        World worldIn = context.func_195991_k();
        BlockPos pos  = context.func_195995_a();
        PlayerEntity player = context.func_195999_j();
        
        if(!worldIn.field_72995_K) {
            
            //CHECK POWERED RAIL, ADD TORCHES...
            if(worldIn.func_180495_p(pos).func_177230_c() == Blocks.field_196552_aC) {

                // unResolvedList is the frontier and resolvedList the visited set. Rails leave the
                // frontier in delMin order, and keyInList is the membership test.
                MinPQ<BlockPos> unResolvedList = new MinPQ<BlockPos>();
                MinPQ<BlockPos> resolvedList = new MinPQ<BlockPos>();

                unResolvedList.insert(pos);

                while(!unResolvedList.isEmpty()) {
                    
                    // A rail can be queued more than once before it is resolved, because only
                    // resolvedList is checked. A later pass finds it already powered and places no
                    // second torch.
                    BlockPos currentPos = unResolvedList.delMin();
                    BlockState state = worldIn.func_180495_p(currentPos);
                    
                    worldIn.func_184138_a(currentPos, state, state, 3);
                    RailWand.LOGGER.debug("  checking unResolvedList position: " + currentPos + " with powered: " + state.func_177229_b(POWERED));
                    if(state.func_177229_b(POWERED) == false) {
                        //unpowered rail: place a torch next to it
                        RailWand.LOGGER.debug(" setting torch near : " + currentPos);
                        // setTorch takes the floor, so the rail position is shifted one block
                        // down.
                        setTorch(currentPos.func_177982_a(0,-1,0), worldIn);
                    }
                    //check for neighbor and if adjacent, add to candidates
                    BlockPos neighbor;
                    
                    //check POSITIVE X for rail at same level
                    neighbor = currentPos.func_177982_a(1,0,0);
                    // Twelve neighbours are checked: four at the same level, four one block up and
                    // four one block down. Only powered rail is followed, so normal rail ends the
                    // walk.
                    if(worldIn.func_180495_p(neighbor).func_177230_c() == Blocks.field_196552_aC && !resolvedList.keyInList(neighbor)) {
                        RailWand.LOGGER.debug("  adding neighor to unResolvedList: " + neighbor);
                        unResolvedList.insert(neighbor);
                    }
                    
                    //check NEGATIVE X for rail at same level
                    neighbor = currentPos.func_177982_a(-1,0,0);
                    if(worldIn.func_180495_p(neighbor).func_177230_c() == Blocks.field_196552_aC && !resolvedList.keyInList(neighbor)) {
                        RailWand.LOGGER.debug("  adding neighor to unResolvedList: " + neighbor);
                        unResolvedList.insert(neighbor);
                    }
                    //check POSITIVE Z for rail at same level
                    neighbor = currentPos.func_177982_a(0,0,1);
                    if(worldIn.func_180495_p(neighbor).func_177230_c() == Blocks.field_196552_aC && !resolvedList.keyInList(neighbor)) {
                        RailWand.LOGGER.debug("  adding neighor to unResolvedList: " + neighbor);
                        unResolvedList.insert(neighbor);
                    }
                    //check NEGATIVE Z for rail at same level
                    neighbor = currentPos.func_177982_a(0,0,-1);
                    if(worldIn.func_180495_p(neighbor).func_177230_c() == Blocks.field_196552_aC && !resolvedList.keyInList(neighbor)) {
                        RailWand.LOGGER.debug("  adding neighor to unResolvedList: " + neighbor);
                        unResolvedList.insert(neighbor);
                    }
                    //check POSITIVE X and AND ONE Y UP for rail
                    neighbor = currentPos.func_177982_a(1,1,0);
                    if(worldIn.func_180495_p(neighbor).func_177230_c() == Blocks.field_196552_aC && !resolvedList.keyInList(neighbor)) {
                        RailWand.LOGGER.debug("  adding neighor to unResolvedList: " + neighbor);
                        unResolvedList.insert(neighbor);
                    }

                    //check NEGATIVE X and AND ONE Y UP for rail
                    neighbor = currentPos.func_177982_a(-1,1,0);
                    if(worldIn.func_180495_p(neighbor).func_177230_c() == Blocks.field_196552_aC && !resolvedList.keyInList(neighbor)) {
                        RailWand.LOGGER.debug("  adding neighor to unResolvedList: " + neighbor);
                        unResolvedList.insert(neighbor);
                    }
                    
                    //check POSITIVE Z and AND ONE Y UP for rail
                    neighbor = currentPos.func_177982_a(0,1,1);
                    if(worldIn.func_180495_p(neighbor).func_177230_c() == Blocks.field_196552_aC && !resolvedList.keyInList(neighbor)) {
                        RailWand.LOGGER.debug("  adding neighor to unResolvedList: " + neighbor);
                        unResolvedList.insert(neighbor);
                    }
                    
                    //check NEGATIVE Z and AND ONE Y UP for rail
                    neighbor = currentPos.func_177982_a(0,1,-1);
                    if(worldIn.func_180495_p(neighbor).func_177230_c() == Blocks.field_196552_aC && !resolvedList.keyInList(neighbor)) {
                        RailWand.LOGGER.debug("  adding neighor to unResolvedList: " + neighbor);
                        unResolvedList.insert(neighbor);
                    }
                    
                    //check POSITIVE X and AND ONE Y DOWN for rail
                    neighbor = currentPos.func_177982_a(1,-1,0);
                    if(worldIn.func_180495_p(neighbor).func_177230_c() == Blocks.field_196552_aC && !resolvedList.keyInList(neighbor)) {
                        RailWand.LOGGER.debug("  adding neighor to unResolvedList: " + neighbor);
                        unResolvedList.insert(neighbor);
                    }

                    //check NEGATIVE X and AND ONE Y DOWN for rail
                    neighbor = currentPos.func_177982_a(-1,-1,0);
                    if(worldIn.func_180495_p(neighbor).func_177230_c() == Blocks.field_196552_aC && !resolvedList.keyInList(neighbor)) {
                        RailWand.LOGGER.debug("  adding neighor to unResolvedList: " + neighbor);
                        unResolvedList.insert(neighbor);
                    }
                    
                    //check POSITIVE Z and AND ONE Y DOWN for rail
                    neighbor = currentPos.func_177982_a(0,-1,1);
                    if(worldIn.func_180495_p(neighbor).func_177230_c() == Blocks.field_196552_aC && !resolvedList.keyInList(neighbor)) {
                        RailWand.LOGGER.debug("  adding neighor to unResolvedList: " + neighbor);
                        unResolvedList.insert(neighbor);
                    }
                    
                    //check NEGATIVE Z and AND ONE Y DOWN for rail
                    neighbor = currentPos.func_177982_a(0,-1,-1);
                    if(worldIn.func_180495_p(neighbor).func_177230_c() == Blocks.field_196552_aC && !resolvedList.keyInList(neighbor)) {
                        RailWand.LOGGER.debug("  adding neighor to unResolvedList: " + neighbor);
                        unResolvedList.insert(neighbor);
                    }
                    
                    // Marking after the neighbour scan is enough because currentPos is never its
                    // own neighbour. The loop ends when no unvisited powered rail touches a
                    // visited one.
                    resolvedList.insert(currentPos);
                }
                
                return ActionResultType.PASS;
            }
            
            //Check if clicked on valid block
            if(!worldIn.func_180495_p(pos).func_185904_a().func_76218_k() || worldIn.func_180495_p(pos).func_185904_a().func_76220_a() == false) {
                player.func_145747_a(new StringTextComponent("Rail Wand cannot start path on " + worldIn.func_180495_p(pos).func_177230_c().getRegistryName()));
                worldIn.func_184133_a(null, player.func_180425_c(), invalidSoundEvent, SoundCategory.PLAYERS, 0.05F, 0.05F);
                return ActionResultType.PASS;
            } 
            
            // Both material checks have already passed above, so this branch depends only on start,
            // isOn and who clicked in which world.
            if((start == null && isOn == false || player != startPlayer || worldIn != startWorld) && worldIn.func_180495_p(pos).func_185904_a().func_76220_a() == true && worldIn.func_180495_p(pos).func_185904_a().func_76218_k() == true) {
                //If first click and valid block to start path on
                start = pos;
                startPlayer = player;
                startWorld = worldIn;
                // end is cleared so that a value from an earlier selection is not carried into
                // this one.
                end = null;
                isOn = true;
                StringTextComponent comp = new StringTextComponent("Rail Wand is active. Pick an end point.");
                comp.func_150256_b().func_150238_a(TextFormatting.YELLOW);
                player.func_145747_a(comp);
                worldIn.func_184133_a(null, player.func_180425_c(), startSoundEvent, SoundCategory.PLAYERS, 0.9F, 0.9F);
            } else {
                
                if(start != null && start.equals(pos)) {
                    //If you click the same block twice you reset the path
                    isOn = false;
                    start = null;
                    end = null;
                    StringTextComponent comp = new StringTextComponent("Start cannot equal destination.");
                    comp.func_150256_b().func_150238_a(TextFormatting.DARK_RED);
                    player.func_145747_a(comp);
                    worldIn.func_184133_a(null, player.func_180425_c(), invalidSoundEvent, SoundCategory.PLAYERS, 0.05F, 0.05F);
                    return ActionResultType.PASS;
                }
                if(start != null && isOn == true) {
                    //if rail active and start isn't null, this is end point
                    end = pos;
                    StringTextComponent comp = new StringTextComponent("Rail Wand is trying to make path [" + start.toString() + ":" + end.toString() + "]. Please wait...");
                    player.func_145747_a(comp);
                    //build the search space around start and end
                    Node[][][] cube = createCube(start, end, worldIn);
                    
                    // Compares the cube cells createCube recorded for this pair; on a match the
                    // selection is dropped without a search.
                    if(startCell.equals(endCell)) {
                        isOn = false;
                        end = null;
                        start = null;
                        comp = new StringTextComponent("Start cannot equal destination.");
                        comp.func_150256_b().func_150238_a(TextFormatting.DARK_RED);
                        player.func_145747_a(comp);
                        
                        return ActionResultType.PASS;
                    }
                    
                    // findPath returns null when no route exists. Otherwise the loop below walks
                    // the returned Cell through getPrevious until it reaches null.
                    AStar a = new AStar(cube, startCell, endCell);
                    Cell path = a.findPath();
                    
                    ArrayList<BlockPos> pathArray = new ArrayList<BlockPos>();
                    
                    BlockPos currentPos = null;
                    BlockPos nextPos = null;
                    BlockPos lastPos = null;
                    Direction previousDirection = null;
                    // Starts as NORTH, so a chain of one cell still gets NORTH_SOUTH rail.
                    Direction currentDirection = Direction.NORTH;
                    RailShape railDirection = null;
                    RailShape prevRailDirection = null;
                    int straightCount = 0;
                    boolean updatePrevRail = false;
                    boolean foundPath = false;
                    boolean isEndRail = false;
                    if(path == null) {
                        comp = new StringTextComponent("Uh oh: No valid path is available.");
                        comp.func_150256_b().func_150238_a(TextFormatting.DARK_RED);
                        player.func_145747_a(comp);
                        worldIn.func_184133_a(null, player.func_180425_c(), failSoundEvent, SoundCategory.PLAYERS, 0.4F, 0.4F);
                    } else {
                        comp = new StringTextComponent("Rail Wand is making trail. Please wait...");
                        RailWand.LOGGER.debug(" **previousEnd is " + previousEnd);
                        if(previousEnd != null && worldIn.func_180495_p(previousEnd.func_177982_a(0,1,0)).func_177230_c() == Blocks.field_150448_aq) {
                            RailWand.LOGGER.debug("   previousEnd rail direction is " + worldIn.func_180495_p(previousEnd.func_177982_a(0,1,0)).func_177229_b(SHAPE));
                        }
                        
                        comp.func_150256_b().func_150238_a(TextFormatting.LIGHT_PURPLE);
                        player.func_145747_a(comp);
                        foundPath = true;
                    }
                    //Construct the path
                    int powerRailCount = 0;
                    // powerRailCount counts powered rails since the last torch, and
                    // priorRailNormal records that the last rail placed was normal; together they
                    // set the torch spacing.
                    boolean priorRailNormal = true;
                    while(path != null) {
                        if(path.getPrevious() != null) {
                            // nextPos is the floor of the following cell in the chain, and the
                            // direction is the step from this cell to it. The z tests run last, so
                            // they win if both x and z changed.
                            nextPos = cube[path.getPrevious().getX()][path.getPrevious().getY()][path.getPrevious().getZ()].getPos();

                            int xDiff = path.getPrevious().getX() - path.getX();
                            int zDiff = path.getPrevious().getZ() - path.getZ();

                            // A following cell at x+1 gives xDiff 1 and EAST; a following cell at
                            // z-1 gives zDiff -1 and NORTH.
                            if(xDiff > 0) {
                                currentDirection = Direction.EAST;
                            }
                            if(xDiff < 0) {
                                currentDirection = Direction.WEST;
                            }
                            if(zDiff > 0) {
                                currentDirection = Direction.SOUTH;
                            }
                            if(zDiff < 0) {
                                currentDirection = Direction.NORTH;
                            }
                        } else if(previousEnd != null && worldIn.func_180495_p(previousEnd.func_177982_a(0,1,0)).func_177230_c() == Blocks.field_150448_aq) { //path.getPrevious() is null so this is the end node
                            RailWand.LOGGER.debug(" previous direction: " + worldIn.func_180495_p(previousEnd.func_177982_a(0,1,0)).func_177229_b(SHAPE));
                        }
                        
                        // railDirection is cleared after every step, so each cell starts with a
                        // straight shape from the current direction before the slope and turn
                        // rules overwrite it.
                        if(railDirection == null) {
                            if(currentDirection == Direction.NORTH || currentDirection == Direction.SOUTH) {
                                railDirection = RailShape.NORTH_SOUTH;
                            }
                            else railDirection = RailShape.EAST_WEST;
                        }
                        currentPos = cube[path.getX()][path.getY()][path.getZ()].getPos();
                        // Every floor walked is collected, whether or not a rail is placed there,
                        // so connectAdjacentPaths can skip the new path.
                        pathArray.add(currentPos);
                        // After the loop this holds the chain's final cell, the one with no
                        // previous, and it is where connectAdjacentPaths starts.
                        lastPos = currentPos;
                        
                        // Rising, this rail climbs toward currentDirection: a next cell one higher
                        // to the EAST gives ASCENDING_EAST. Falling, the lower next rail is set
                        // here, climbing back toward this one.
                        if(nextPos != null && currentPos.func_177956_o() != nextPos.func_177956_o()) {
                            //different y values so need to be ascending or descending
                            if(nextPos.func_177956_o() > currentPos.func_177956_o() & currentDirection == Direction.EAST & isEndRail == false) railDirection = RailShape.ASCENDING_EAST;
                            if(nextPos.func_177956_o() > currentPos.func_177956_o() & currentDirection == Direction.WEST & isEndRail == false) railDirection = RailShape.ASCENDING_WEST;
                            if(nextPos.func_177956_o() > currentPos.func_177956_o() & currentDirection == Direction.SOUTH & isEndRail == false) railDirection = RailShape.ASCENDING_SOUTH;
                            if(nextPos.func_177956_o() > currentPos.func_177956_o() & currentDirection == Direction.NORTH & isEndRail == false) railDirection = RailShape.ASCENDING_NORTH;

                            if(nextPos != null && nextPos.func_177956_o() < currentPos.func_177956_o()) {
                                //the next rail is lower, so it ascends back towards this one
                                if(currentDirection == Direction.EAST) prevRailDirection = RailShape.ASCENDING_WEST;
                                if(currentDirection == Direction.WEST) prevRailDirection = RailShape.ASCENDING_EAST;
                                if(currentDirection == Direction.NORTH) prevRailDirection = RailShape.ASCENDING_SOUTH;
                                if(currentDirection == Direction.SOUTH) prevRailDirection = RailShape.ASCENDING_NORTH;
                                updatePrevRail = true;
                            } 
                            
                            // The flag is set and cleared within this same step, so the rewrite
                            // applies only to the drop just found. Example: moving EAST onto a
                            // floor one block lower writes ASCENDING_WEST normal rail above that
                            // floor.
                            if(updatePrevRail && prevRailDirection != null) {
                                worldIn.func_175656_a(nextPos.func_177982_a(0,1,0), Blocks.field_150448_aq.func_176223_P().func_206870_a(SHAPE, prevRailDirection));
                                BlockState state = worldIn.func_180495_p(nextPos.func_177982_a(0,1,0));
                                worldIn.func_184138_a(nextPos.func_177982_a(0,1,0), state, state, 3);
                            }
                            updatePrevRail = false;
                            prevRailDirection = null;
                        }
                        
                        // The non-short-circuit & gives the same result as && here. A change of
                        // direction picks a curve from the pair of directions: previous SOUTH then
                        // WEST gives NORTH_WEST.
                        if(previousDirection != null & !isEndRail) {
                            if(previousDirection != currentDirection) {
                                //turn: pick the curved rail shape
                                if(previousDirection == Direction.SOUTH && currentDirection == Direction.WEST) railDirection = RailShape.NORTH_WEST;
                                if(previousDirection == Direction.SOUTH && currentDirection == Direction.EAST) railDirection = RailShape.NORTH_EAST;
                                if(previousDirection == Direction.NORTH && currentDirection == Direction.EAST) railDirection = RailShape.SOUTH_EAST;
                                if(previousDirection == Direction.NORTH && currentDirection == Direction.WEST) railDirection = RailShape.SOUTH_WEST;
                                if(previousDirection == Direction.EAST && currentDirection == Direction.SOUTH) railDirection = RailShape.SOUTH_WEST;
                                if(previousDirection == Direction.EAST && currentDirection == Direction.NORTH) railDirection = RailShape.NORTH_WEST;
                                if(previousDirection == Direction.WEST && currentDirection == Direction.SOUTH) railDirection = RailShape.SOUTH_EAST;
                                if(previousDirection == Direction.WEST && currentDirection == Direction.NORTH) railDirection = RailShape.NORTH_EAST;
                                straightCount = 0;
                            } else {
                                straightCount++;
                            }
                        } else {
                            straightCount++;
                        }
                        
                        // Rail is written only when the block above the floor passes this isEmpty
                        // test. Otherwise nothing is placed at this cell, but the walk goes on.
                        if(worldIn.func_180495_p(currentPos.func_177982_a(0,1,0)).func_206869_a().isEmpty()) {
                            // Moving in the same direction as the last step gives powered rail
                            // with POWERED true. The first cell, where previousDirection is null,
                            // and every turn get normal rail instead.
                            if(previousDirection == currentDirection) {

                                RailWand.LOGGER.debug("Setting powered rail at pos: " + currentPos.func_177982_a(0,1,0));
                                RailWand.LOGGER.debug("  powerRailCount: " + powerRailCount);
                                worldIn.func_175656_a(currentPos.func_177982_a(0,1,0), Blocks.field_196552_aC.func_176223_P().func_206870_a(POWERED, true).func_206870_a(POWERSHAPE, railDirection));
                                // A normal rail already above the following floor, as the
                                // downward-slope branch writes, also counts as a normal neighbour.
                                if(nextPos != null && worldIn.func_180495_p(nextPos.func_177982_a(0,1,0)).func_177230_c() == Blocks.field_150448_aq) priorRailNormal = true;
                                // A torch goes on the first powered rail after a normal one, and
                                // again once the count passes 8. The count is 1 after a torch, so
                                // a straight run gets a torch on every 9th powered rail.
                                if(powerRailCount > 8 || priorRailNormal == true) {
                                    //Set a torch
                                    setTorch(currentPos, worldIn);
                                    powerRailCount = 0;
                                }
                                powerRailCount++;
                                priorRailNormal = false;
                            } else {
                                //we changed directions, place a normal rail
                                worldIn.func_175656_a(currentPos.func_177982_a(0,1,0), Blocks.field_150448_aq.func_176223_P().func_206870_a(SHAPE, railDirection));
                                priorRailNormal = true;
                            }
                            // This position comes from the cube again and equals currentPos; the
                            // rail above it is updated whichever type was placed.
                            BlockState state = worldIn.func_180495_p(cube[path.getX()][path.getY()][path.getZ()].getPos().func_177982_a(0,1,0));
                            worldIn.func_184138_a(cube[path.getX()][path.getY()][path.getZ()].getPos().func_177982_a(0,1,0), state, state, 3);
                            
                        }
                        //increment to next block in path
                        previousDirection = currentDirection;
                        path = path.getPrevious();
                        nextPos = null;
                        railDirection = null;
                        isEndRail = false;
                    }
                    // foundPath is set only when a path was found, so a failed search skips the
                    // done message and sound.
                    if(foundPath == true) {
                        comp = new StringTextComponent("Rail Wand done making trail.");
                        comp.func_150256_b().func_150238_a(TextFormatting.DARK_GREEN);
                        player.func_145747_a(comp);
                        RailWand.LOGGER.debug("  playing sound");
                        worldIn.func_184133_a(null, player.func_180425_c(), successSoundEvent, SoundCategory.PLAYERS, 0.05F, 0.025F);
                    }
                    RailWand.LOGGER.debug(" *** Start position is " + lastPos + " going in direction " + currentDirection);
                    
                    // This runs even when no path was found; lastPos is then null and
                    // connectAdjacentPaths returns early.
                    connectAdjacentPaths(lastPos, pathArray, worldIn);
                    
                    // Kept for the debug logs of later uses of the wand.
                    previousEnd = end;
                    
                    // The selection is cleared after every attempt, success or not, so the next
                    // click picks a new start.
                    isOn = false;
                    end = null;
                    start = null;

                }
            }
        }
        return ActionResultType.PASS;
    }
}
