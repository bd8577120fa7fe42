// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

public class LiquidBlock extends Block {
    private final Supplier<? extends Fluid> fluid;

    public LiquidBlock(Supplier<? extends Fluid> fluid, Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    public Fluid getFluid() {
        return fluid.get();
    }

    @Override
    public BlockState defaultBlockState() {
        return new BlockState(this, getFluid().defaultFluidState());
    }
}
