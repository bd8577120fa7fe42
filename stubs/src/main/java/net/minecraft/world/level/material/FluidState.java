// Stand-in for Minecraft.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public record FluidState(Fluid getType) {
    public BlockState createLegacyBlock() {
        return getType.createLegacyBlock(this);
    }

    public void tick(LevelAccessor level, BlockPos pos) {
        getType.tick(level, pos, this);
    }
}
