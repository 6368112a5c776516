// Stand-in for Minecraft's class of the same name: the blocks by position, air wherever nothing
// was set, and the sounds played in it.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;

public class World {
    /** isRemote: true on the client's copy of the world. */
    public final boolean field_72995_K;
    private final Map<BlockPos, BlockState> blocks = new TreeMap<>();
    private final List<SoundEvent> soundsPlayed = new ArrayList<>();

    public World(boolean isRemote) {
        field_72995_K = isRemote;
    }

    public BlockState func_180495_p(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state == null ? Blocks.field_150350_a.func_176223_P() : state;
    }

    public boolean func_175656_a(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }

    public void func_184138_a(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public void func_184133_a(PlayerEntity player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        soundsPlayed.add(sound);
    }

    /** The blocks set so far, in order of height, then z, then x. */
    public Map<BlockPos, BlockState> getBlocks() {
        return blocks;
    }

    public List<SoundEvent> getSoundsPlayed() {
        return soundsPlayed;
    }
}
