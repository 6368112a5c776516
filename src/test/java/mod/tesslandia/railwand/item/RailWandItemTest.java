/*
 * Drives the wand through its block-use and hit entry points on a stub world and player. Results
 * are read from chat lines, played sounds and the block states at y = 65, one above the stone
 * floors the tests fill at y = 64. A click is either a start pick or a destination, and most tests
 * end with assertPicksNewStart to show the selection was dropped. JUnit builds a new instance per
 * test, so the wand, world and player fields are created anew each time.
 */
package mod.tesslandia.railwand.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.state.properties.RailShape;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;

class RailWandItemTest {
    private final RailWandItem wand = new RailWandItem();
    private final World world = new World(false);
    private final PlayerEntity player = new PlayerEntity(new BlockPos(0, 65, 0));

    /**
     * Both corners are included, and each lower coordinate must not exceed the upper one or that
     * axis places nothing; every block gets its kind's default state.
     */
    private void fill(int x1, int y1, int z1, int x2, int y2, int z2, Block block) {
        for (int x = x1; x <= x2; x++)
            for (int y = y1; y <= y2; y++)
                for (int z = z1; z <= z2; z++)
                    world.func_175656_a(new BlockPos(x, y, z), block.func_176223_P());
    }

    /**
     * Makes the same use call the game would, for this test's world and player at the clicked
     * block.
     */
    private void click(int x, int y, int z) {
        wand.func_195939_a(new ItemUseContext(world, player, new BlockPos(x, y, z)));
    }

    /**
     * Fails with an index error if nothing has been sent yet, so call it only after a click or
     * hit.
     */
    private StringTextComponent lastChat() {
        List<StringTextComponent> chat = player.getChat();
        return chat.get(chat.size() - 1);
    }

    private SoundEvent lastSound() {
        List<SoundEvent> sounds = world.getSoundsPlayed();
        return sounds.get(sounds.size() - 1);
    }

    /**
     * Track sits on top of the clicked floor block, so rails and torches are read one level up, at
     * y = 65.
     */
    private BlockState railAt(int x, int z) {
        return world.func_180495_p(new BlockPos(x, 65, z));
    }

    /**
     * The start prompt shows that no start was held, since with one held this click would be taken
     * as a destination.
     */
    private void assertPicksNewStart() {
        click(0, 64, 0);
        assertEquals("Rail Wand is active. Pick an end point.", lastChat().getString());
    }

    @Test
    void clickOnStonePicksStart() {
        fill(0, 64, 0, 5, 64, 5, Blocks.field_150348_b);
        assertPicksNewStart();
        assertEquals(TextFormatting.YELLOW, lastChat().func_150256_b().getColor());
        assertSame(RailWandItem.startSoundEvent, lastSound());
    }

    @Test
    void clickOnBlockThatCannotCarryTrackSelectsNothing() {
        fill(0, 64, 0, 5, 64, 5, Blocks.field_150348_b);
        fill(3, 65, 3, 3, 65, 3, Blocks.field_150448_aq);
        // The rail itself is clicked: the message names its registry name, the invalid sound
        // plays, and no start is kept.
        click(3, 65, 3);
        assertEquals("Rail Wand cannot start path on minecraft:rail", lastChat().getString());
        assertSame(RailWandItem.invalidSoundEvent, lastSound());
        assertPicksNewStart();
    }

    @Test
    void clickingStartAgainClearsSelection() {
        fill(0, 64, 0, 5, 64, 5, Blocks.field_150348_b);
        click(2, 64, 2);
        // Picking the held start as destination is refused, and the follow-up check shows that the
        // start was dropped too.
        click(2, 64, 2);
        assertEquals("Start cannot equal destination.", lastChat().getString());
        assertPicksNewStart();
    }

    @Test
    void clickByAnotherPlayerOrInAnotherWorldPicksItsOwnStart() {
        fill(0, 64, 0, 5, 64, 5, Blocks.field_150348_b);
        click(0, 64, 0);
        World nether = new World(false);
        nether.func_175656_a(new BlockPos(5, 64, 5), Blocks.field_150348_b.func_176223_P());
        nether.func_175656_a(new BlockPos(0, 64, 5), Blocks.field_150348_b.func_176223_P());
        // Same player, different world: the prompt again means the start from the first world does
        // not count here.
        wand.func_195939_a(new ItemUseContext(nether, player, new BlockPos(5, 64, 5)));
        assertEquals("Rail Wand is active. Pick an end point.", lastChat().getString());
        PlayerEntity other = new PlayerEntity(new BlockPos(5, 65, 5));
        // A second player gets a start prompt in a world where the first player already holds a
        // start, so starts are kept per player and per world.
        wand.func_195939_a(new ItemUseContext(nether, other, new BlockPos(0, 64, 5)));
        assertEquals("Rail Wand is active. Pick an end point.", other.getChat().get(0).getString());
        // No rail anywhere in the nether shows that none of these clicks laid a path.
        assertTrue(nether.getBlocks().values().stream().noneMatch(state -> state.func_177230_c() == Blocks.field_150448_aq));
    }

    @Test
    void straightPathLaysPoweredRailWithTorches() {
        // The floor is 13 long and 7 wide around z = 0, yet the expected track runs straight along
        // z = 0.
        fill(0, 64, -3, 12, 64, 3, Blocks.field_150348_b);
        click(0, 64, 0);
        click(12, 64, 0);
        List<StringTextComponent> chat = player.getChat();
        assertEquals("Rail Wand is making trail. Please wait...", chat.get(chat.size() - 2).getString());
        assertEquals("Rail Wand done making trail.", lastChat().getString());
        assertSame(RailWandItem.successSoundEvent, lastSound());
        // The walk runs from the end: a normal rail there, then powered rail with a torch on the
        // 1st and the 10th.
        assertEquals(RailShape.EAST_WEST, railAt(12, 0).func_177229_b(RailWandItem.SHAPE));
        for (int x = 0; x < 12; x++) {
            assertSame(Blocks.field_196552_aC, railAt(x, 0).func_177230_c(), "x = " + x);
            assertEquals(RailShape.EAST_WEST, railAt(x, 0).func_177229_b(RailWandItem.POWERSHAPE));
            assertTrue(railAt(x, 0).func_177229_b(RailWandItem.POWERED));
            // Torches stand nine blocks apart at z = 1, beside the rail, and every other block on
            // that line stays air.
            assertSame(x == 11 || x == 2 ? Blocks.field_150429_aA : Blocks.field_150350_a, railAt(x, 1).func_177230_c(), "x = " + x);
        }
    }

    @Test
    void pathThatMustTurnLaysCurvedRail() {
        // An L of stone turning at (6,64,0) leaves a single route with one corner.
        fill(0, 64, 0, 6, 64, 0, Blocks.field_150348_b);
        fill(6, 64, 0, 6, 64, 6, Blocks.field_150348_b);
        click(0, 64, 0);
        click(6, 64, 6);
        // The corner joins west (x = 5) and south (z = 1), hence SOUTH_WEST. It is a plain rail
        // because the stub's powered rail allows only straight and ascending shapes.
        assertSame(Blocks.field_150448_aq, railAt(6, 0).func_177230_c());
        assertEquals(RailShape.SOUTH_WEST, railAt(6, 0).func_177229_b(RailWandItem.SHAPE));
    }

    @Test
    void pathOverStepLaysAscendingRailOnLowerBlockEitherWay() {
        // The world persists across both passes, so each pass refills the floors and clears the
        // air above them, wiping the first pass's track.
        for (boolean upward : new boolean[] {true, false}) {
            fill(0, 64, 0, 5, 64, 0, Blocks.field_150348_b);
            fill(6, 65, 0, 11, 65, 0, Blocks.field_150348_b);
            fill(0, 65, 0, 5, 65, 0, Blocks.field_150350_a);
            fill(6, 66, 0, 11, 66, 0, Blocks.field_150350_a);
            click(upward ? 0 : 11, upward ? 64 : 65, 0);
            click(upward ? 11 : 0, upward ? 65 : 64, 0);
            // x = 5 is the last block of the lower floor, right below the edge of the upper floor
            // at x = 6, y = 65.
            BlockState lower = railAt(5, 0);
            // The shape property differs by block, and reading one the block lacks throws, so the
            // block type is checked first.
            RailShape shape = lower.func_177230_c() == Blocks.field_196552_aC
                    ? lower.func_177229_b(RailWandItem.POWERSHAPE) : lower.func_177229_b(RailWandItem.SHAPE);
            assertEquals(RailShape.ASCENDING_EAST, shape, "upward = " + upward);
        }
    }

    @Test
    void noPathTellsPlayerAndClearsSelection() {
        // Two stone blocks with air between them offer no route.
        fill(0, 64, 0, 0, 64, 0, Blocks.field_150348_b);
        fill(8, 64, 0, 8, 64, 0, Blocks.field_150348_b);
        click(0, 64, 0);
        click(8, 64, 0);
        assertEquals("Uh oh: No valid path is available.", lastChat().getString());
        assertEquals(TextFormatting.DARK_RED, lastChat().func_150256_b().getColor());
        assertSame(RailWandItem.failSoundEvent, lastSound());
        assertPicksNewStart();
    }

    @Test
    void clickOnPoweredRailPowersRunAndSetsTorchesKeepingStart() {
        fill(0, 64, 0, 10, 64, 10, Blocks.field_150348_b);
        // A run of five powered rails standing on the floor along x = 3, from z = 2 to z = 6.
        fill(3, 65, 2, 3, 65, 6, Blocks.field_196552_aC);
        // The run's end climbs south: its torch goes beside it too, not on the track ahead.
        world.func_175656_a(new BlockPos(3, 65, 6), railAt(3, 6).func_206870_a(RailWandItem.POWERSHAPE, RailShape.ASCENDING_SOUTH));
        click(0, 64, 0);
        // The destination click lands on the middle of the run.
        click(3, 65, 4);
        for (int z = 2; z <= 6; z++) {
            assertTrue(railAt(3, z).func_177229_b(RailWandItem.POWERED), "z = " + z);
            assertSame(Blocks.field_150429_aA, railAt(4, z).func_177230_c(), "z = " + z);
        }
        // Nothing is placed past the climbing end of the run.
        assertSame(Blocks.field_150350_a, railAt(3, 7).func_177230_c());
        // The start survived the powered-rail click: clicking it again is now refused as a
        // destination.
        click(0, 64, 0);
        assertEquals("Start cannot equal destination.", lastChat().getString());
    }

    @Test
    void newPathBesideExistingTrackIsJoinedToIt() {
        fill(-3, 64, -3, 10, 64, 10, Blocks.field_150348_b);
        // The first path, along x = 0 from z = 0 to z = 8, gives the old track.
        click(0, 64, 0);
        click(0, 64, 8);
        // The second path starts at (1,64,4), right beside that track.
        click(1, 64, 4);
        click(8, 64, 4);
        // The first rail of the new path, beside the old track, becomes a plain rail for the two
        // to meet.
        assertSame(Blocks.field_150448_aq, railAt(1, 4).func_177230_c());
        assertSame(Blocks.field_196552_aC, railAt(2, 4).func_177230_c());
    }

    @Test
    void hitDamagesAndMarksMobsButNotPlayers() {
        LivingEntity mob = new LivingEntity();
        wand.func_77644_a(new ItemStack(wand), mob, player);
        // Damage is expected between 2 and 8 inclusive.
        assertTrue(mob.getDamageTaken() >= 2 && mob.getDamageTaken() <= 8);
        assertTrue(mob.isGlowing());

        PlayerEntity other = new PlayerEntity(new BlockPos(1, 65, 0));
        wand.func_77644_a(new ItemStack(wand), other, player);
        // Hitting another player leaves no damage and no glow.
        assertEquals(0, other.getDamageTaken());
        assertFalse(other.isGlowing());
    }
}
