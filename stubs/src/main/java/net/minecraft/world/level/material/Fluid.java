// Stand-in for Minecraft.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.FluidType;

public abstract class Fluid {
    public abstract FluidType getFluidType();

    public abstract BlockState createLegacyBlock(FluidState state);

    public FluidState defaultFluidState() {
        return new FluidState(this);
    }

    public void tick(LevelAccessor level, BlockPos pos, FluidState state) {
    }
}
