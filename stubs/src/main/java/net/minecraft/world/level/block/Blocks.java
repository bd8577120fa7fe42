// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fluids.ForgeFlowingFluid;

public class Blocks {
    public static final Block AIR = block(), LAVA = block(), ICE = block(), PACKED_ICE = block(),
            BLUE_ICE = block(), FROSTED_ICE = block();
    /**
     * Water here is a Forge source fluid with no flowing fluid, unlike Minecraft's own water
     * fluid.
     */
    private static final Fluid WATER_FLUID = new ForgeFlowingFluid.Source(
            new ForgeFlowingFluid.Properties(ForgeMod.WATER_TYPE, null, null).block(() -> Blocks.WATER));
    public static final LiquidBlock WATER = new LiquidBlock(() -> WATER_FLUID, new BlockBehaviour.Properties());

    private static Block block() {
        return new Block(new BlockBehaviour.Properties());
    }
}
