/*
 * Each scene builds blocks in a fresh in-memory level, acts once, and prints what each listed
 * position then holds. The first scene places molten dragonsteel taken from its bucket beside
 * water and tries the interactions. The second ticks enriched dragonsteel above water with ice
 * beside it, then ticks what the water became.
 */
package com.elbenia.ape;

import static com.elbenia.ape.ModFluids.*;
import static com.elbenia.ape.ModItems.*;
import static net.minecraft.core.Direction.*;
import static net.minecraft.world.level.block.Blocks.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.FluidInteractionRegistry;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryObject;

// Plays the game's part: loads the mod, fires registration and common setup, then uses the fluids in a level.
public class Example {
    public static void main(String[] args) {
        new APE();
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        bus.post(new RegisterEvent());
        // Posted before any level is used, since the tests show the water interactions exist only
        // after common setup.
        bus.post(new FMLCommonSetupEvent());
        for (RegistryObject<FluidType> type : List.of(MOLTEN_DRAGONSTEEL_TYPE, ENRICHED_DRAGONSTEEL_TYPE)) {
            // Prints nothing for a type whose initializeClient never calls the consumer.
            type.get().initializeClient(client ->
                    System.out.println("textures: " + client.getStillTexture() + ", " + client.getFlowingTexture()));
        }

        System.out.println("1. molten dragonsteel emptied from its bucket beside water");
        Level level = new Level();
        BlockPos fluid = new BlockPos(0, 0, 0), water = fluid.relative(EAST);
        level.setBlock(water, WATER.defaultBlockState(), 3);
        // Takes the fluid through the bucket, which the tests expect to be the molten source.
        level.setBlock(fluid, BUCKET_OF_MOLTEN_DRAGONSTEEL.get().getFluid().defaultFluidState().createLegacyBlock(), 3);
        // canInteract also performs the interaction when true, so print shows the fluid's position
        // after any replacement.
        System.out.println("interaction: " + FluidInteractionRegistry.canInteract(level, fluid));
        print(level, fluid, water);

        System.out.println("2. enriched dragonsteel above water, with ice north of the water and air east of it");
        level = new Level();
        BlockPos source = new BlockPos(0, 1, 0), below = source.relative(DOWN);
        level.setBlock(source, ENRICHED_DRAGONSTEEL_SOURCE.get().defaultFluidState().createLegacyBlock(), 3);
        level.setBlock(below, WATER.defaultBlockState(), 3);
        level.setBlock(below.relative(NORTH), ICE.defaultBlockState(), 3);
        // Down is tried first: the water below becomes the flowing fluid, and this tick returns
        // without touching the source's sides.
        level.getBlockState(source).getFluidState().tick(level, source);
        // Ticks that flowing fluid: (0, -1, 0) was never set and reads as air, so the fluid
        // spreads there and returns, leaving the air to the east untouched.
        level.getBlockState(below).getFluidState().tick(level, below);
        print(level, source, below, below.relative(NORTH), below.relative(EAST), below.relative(DOWN));
    }

    private static void print(Level level, BlockPos... positions) {
        for (BlockPos pos : positions) {
            BlockState state = level.getBlockState(pos);
            Block block = state.getBlock();
            // Blocks are compared by identity with the shared Blocks constants; anything else is
            // named by its fluid's class.
            System.out.println("  " + pos + ": " + (block == AIR ? "air" : block == WATER ? "water" : block == ICE ? "ice"
                    : state.getFluidState().getType().getClass().getSimpleName()));
        }
    }
}
