// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements LevelAccessor {
    public final Random random = new Random();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Ignores flags and always succeeds, unlike Minecraft, whose flags drive neighbour and
        // client updates.
        blocks.put(pos, state);
        return true;
    }

    public void playSound(Object player, BlockPos pos, SoundEvents sound, SoundSource source, float volume, float pitch) {
        System.out.println("sound " + sound + " at " + pos);
    }
}
