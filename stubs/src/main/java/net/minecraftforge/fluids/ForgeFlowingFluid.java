// Stand-in for Forge.
package net.minecraftforge.fluids;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public abstract class ForgeFlowingFluid extends Fluid {
    private final Properties properties;

    protected ForgeFlowingFluid(Properties properties) {
        this.properties = properties;
    }

    @Override
    public FluidType getFluidType() {
        return properties.type.get();
    }

    public Item getBucket() {
        return properties.bucket.get();
    }

    @Override
    public BlockState createLegacyBlock(FluidState state) {
        return new BlockState(properties.block.get(), state);
    }

    @Override
    public void tick(LevelAccessor level, BlockPos pos, FluidState state) {
        for (Direction direction : Direction.values()) {  // DOWN comes first
            BlockPos target = pos.relative(direction);
            BlockState targetState = level.getBlockState(target);
            // Unlike Minecraft's flowing logic, this uses no levels or tick rate: the fluid goes
            // down into air or water and stops, otherwise it goes into every side that is air or
            // water.
            if (direction != Direction.UP && (targetState.getBlock() == Blocks.AIR || targetState.getBlock() == Blocks.WATER)) {
                spreadTo(level, target, targetState, direction, properties.flowing.get().defaultFluidState());
                if (direction == Direction.DOWN) {
                    return;
                }
            }
        }
    }

    protected void spreadTo(LevelAccessor level, BlockPos pos, BlockState state, Direction direction, FluidState fluidState) {
        if (state.getBlock() != Blocks.AIR) {
            beforeDestroyingBlock(level, pos, state);
        }
        level.setBlock(pos, fluidState.createLegacyBlock(), 3);
    }

    protected void beforeDestroyingBlock(LevelAccessor level, BlockPos pos, BlockState state) {
    }

    public static class Source extends ForgeFlowingFluid {
        public Source(Properties properties) {
            super(properties);
        }
    }

    public static class Flowing extends ForgeFlowingFluid {
        public Flowing(Properties properties) {
            super(properties);
        }
    }

    public static class Properties {
        private final Supplier<? extends FluidType> type;
        private final Supplier<? extends Fluid> flowing;
        private Supplier<? extends Item> bucket;
        private Supplier<? extends LiquidBlock> block;

        /**
         * The source supplier is dropped, unlike Forge, which keeps it.
         */
        public Properties(Supplier<? extends FluidType> type, Supplier<? extends Fluid> source, Supplier<? extends Fluid> flowing) {
            this.type = type;
            this.flowing = flowing;
        }

        public Properties bucket(Supplier<? extends Item> bucket) {
            this.bucket = bucket;
            return this;
        }

        public Properties block(Supplier<? extends LiquidBlock> block) {
            this.block = block;
            return this;
        }

        /**
         * These three ignore their values, unlike Forge, which sets the tick rate, the level drop
         * per block and the explosion resistance.
         */
        public Properties tickRate(int tickRate) {
            return this;
        }

        public Properties levelDecreasePerBlock(int levelDecrease) {
            return this;
        }

        public Properties explosionResistance(float resistance) {
            return this;
        }
    }
}
