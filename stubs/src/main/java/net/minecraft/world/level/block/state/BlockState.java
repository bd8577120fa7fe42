// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;

// The fluid state is null for a block that holds no fluid.
public record BlockState(Block getBlock, FluidState getFluidState) {
}
