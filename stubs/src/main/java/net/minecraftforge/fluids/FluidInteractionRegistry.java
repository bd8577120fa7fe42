// Stand-in for Forge.
package net.minecraftforge.fluids;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

// One interaction a fluid type, checked when a liquid is placed or a neighbour changes.
public class FluidInteractionRegistry {
    private static final Map<FluidType, InteractionInformation> INTERACTIONS = new HashMap<>();

    public static void addInteraction(FluidType source, InteractionInformation interaction) {
        // A later interaction for the same type replaces the earlier one here; Forge keeps both.
        INTERACTIONS.put(source, interaction);
    }

    // Where a neighbour (below aside) holds the interaction's fluid type, the fluid at pos becomes its block.
    public static boolean canInteract(Level level, BlockPos pos) {
        FluidState state = level.getBlockState(pos).getFluidState();
        InteractionInformation interaction = state == null ? null : INTERACTIONS.get(state.getType().getFluidType());
        if (interaction == null) {
            return false;
        }
        for (Direction direction : Direction.values()) {
            FluidState neighbour = level.getBlockState(pos.relative(direction)).getFluidState();
            if (direction != Direction.DOWN && neighbour != null && neighbour.getType().getFluidType() == interaction.type()) {
                level.setBlock(pos, interaction.result().apply(state), 3);
                return true;
            }
        }
        return false;
    }

    public record InteractionInformation(FluidType type, Function<FluidState, BlockState> result) {
    }
}
