/*
 * Defines two lava-like fluids, molten and enriched dragonsteel, each made of a fluid type, a
 * source fluid, a flowing fluid and a world block, all registered through deferred registers. The
 * registry objects refer to one another only through suppliers, so the shared properties can name
 * entries declared further down without hitting static initialisation order. register must be
 * given the mod event bus during construction. registerFluidInteractions may run only after the
 * registries are populated, because it calls get(). In the world, both fluids turn water and ice
 * into air at and around the cells they spread into, with a fizz sound, and Forge's water
 * interaction replaces them with air.
 */
package com.elbenia.ape;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.FluidInteractionRegistry;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModFluids {
    /**
     * Three deferred registers under the mod id. Their entries are built only after
     * register(IEventBus) attaches them and Forge fires the matching registry events.
     */
    public static final DeferredRegister<FluidType> FLUID_TYPES =
            DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, APE.MOD_ID);

    public static final DeferredRegister<Fluid> FLUIDS =
            DeferredRegister.create(ForgeRegistries.FLUIDS, APE.MOD_ID);

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, APE.MOD_ID);

    /**
     * Fluid type shared by the molten source and flowing fluids. canConvertToSource(false) stops
     * two adjacent sources from forming a new source, so the fluid cannot be multiplied.
     */
    public static final RegistryObject<FluidType> MOLTEN_DRAGONSTEEL_TYPE = FLUID_TYPES.register("molten_dragonsteel",
            () -> new FluidType(FluidType.Properties.create()
                    .canConvertToSource(false))
            {

                // Client-side render hook that supplies the still and flowing textures used to
                // draw this fluid.
                @Override
                public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
                    consumer.accept(new IClientFluidTypeExtensions() {


                        @Override
                        public ResourceLocation getStillTexture() {
                            // The ape:block/... location maps to a texture file under the mod's
                            // assets/ape/textures/block folder, so the file must exist at that
                            // path.
                            return ResourceLocation.fromNamespaceAndPath("ape", "block/molten_dragonsteel_still");
                        }

                        @Override
                        public ResourceLocation getFlowingTexture() {
                            return ResourceLocation.fromNamespaceAndPath("ape", "block/molten_dragonsteel_flow");
                        }


                    });
                }

            });
    /**
     * Same setup as the molten type, differing only in registry name and texture paths.
     */
    public static final RegistryObject<FluidType> ENRICHED_DRAGONSTEEL_TYPE = FLUID_TYPES.register("enriched_dragonsteel",
            () -> new FluidType(FluidType.Properties.create()
                    .canConvertToSource(false))
            {

                @Override
                public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
                    consumer.accept(new IClientFluidTypeExtensions() {


                        @Override
                        public ResourceLocation getStillTexture() {
                            return ResourceLocation.fromNamespaceAndPath("ape", "block/enriched_dragonsteel_still");
                        }

                        @Override
                        public ResourceLocation getFlowingTexture() {
                            return ResourceLocation.fromNamespaceAndPath("ape", "block/enriched_dragonsteel_flow");
                        }


                    });
                }

            });


    // Helper method to create properties
    private static ForgeFlowingFluid.Properties makeMoltenProperties() {
        // Call this only from the registry suppliers. During static initialisation the source,
        // flowing and block fields below are still null. Each call builds a fresh Properties, so
        // the source and flowing fluid do not share one.
        return new ForgeFlowingFluid.Properties(
                MOLTEN_DRAGONSTEEL_TYPE,
                MOLTEN_DRAGONSTEEL_SOURCE,
                MOLTEN_DRAGONSTEEL_FLOWING)
                .bucket(ModItems.BUCKET_OF_MOLTEN_DRAGONSTEEL)
                .block(MOLTEN_DRAGONSTEEL_BLOCK)
                .tickRate(30)
                .levelDecreasePerBlock(2)
                .explosionResistance(100f);
    }

    // Helper method to create properties
    private static ForgeFlowingFluid.Properties makeEnrichedProperties() {
        return new ForgeFlowingFluid.Properties(
                ENRICHED_DRAGONSTEEL_TYPE,
                ENRICHED_DRAGONSTEEL_SOURCE,
                ENRICHED_DRAGONSTEEL_FLOWING)
                .bucket(ModItems.BUCKET_OF_ENRICHED_DRAGONSTEEL)
                .block(ENRICHED_DRAGONSTEEL_BLOCK)
                .tickRate(30)
                .levelDecreasePerBlock(2)
                .explosionResistance(100f);
    }


    /**
     * The source and flowing fluids are built from separate helper-made Properties, and both
     * subclasses add the water and ice clearing.
     */
    public static final RegistryObject<ForgeFlowingFluid.Source> MOLTEN_DRAGONSTEEL_SOURCE =
            FLUIDS.register("molten_dragonsteel",
                    () -> new MoltenDragonsteelSource(makeMoltenProperties()));

    public static final RegistryObject<ForgeFlowingFluid.Source> ENRICHED_DRAGONSTEEL_SOURCE =
            FLUIDS.register("enriched_dragonsteel",
                    () -> new EnrichedDragonsteelSource(makeEnrichedProperties()));

    public static final RegistryObject<ForgeFlowingFluid.Flowing> MOLTEN_DRAGONSTEEL_FLOWING =
            FLUIDS.register("molten_dragonsteel_flow",
                    () -> new MoltenDragonsteelFlowing(makeMoltenProperties()));

    public static final RegistryObject<ForgeFlowingFluid.Flowing> ENRICHED_DRAGONSTEEL_FLOWING =
            FLUIDS.register("enriched_dragonsteel_flow",
                    () -> new EnrichedDragonsteelFlowing(makeEnrichedProperties()));

    /**
     * World block for molten dragonsteel. Its fluid is the source supplier, and it copies lava's
     * block settings before overriding hardness and drops.
     */
    public static final RegistryObject<LiquidBlock> MOLTEN_DRAGONSTEEL_BLOCK =
            BLOCKS.register("molten_dragonsteel",
                    () -> new MoltenDragonsteelLiquidBlock(
                            MOLTEN_DRAGONSTEEL_SOURCE,
                            BlockBehaviour.Properties.ofFullCopy(Blocks.LAVA)
                                    .strength(-1.0f, 3600000.0f)
                                    .noLootTable()));
    /**
     * Mirrors the molten block, bound to the enriched source.
     */
    public static final RegistryObject<LiquidBlock> ENRICHED_DRAGONSTEEL_BLOCK =
            BLOCKS.register("enriched_dragonsteel",
                    () -> new EnrichedDragonsteelLiquidBlock(
                            ENRICHED_DRAGONSTEEL_SOURCE,
                            BlockBehaviour.Properties.ofFullCopy(Blocks.LAVA)
                                    .strength(-1.0f, 3600000.0f)
                                    .noLootTable()));

    /**
     * Attaches each deferred register to the mod bus. Without this call, none of the fluid types,
     * fluids or blocks are registered.
     */
    public static void register(IEventBus modEventBus) {
        FLUID_TYPES.register(modEventBus);
        FLUIDS.register(modEventBus);
        BLOCKS.register(modEventBus);
    }

    /**
     * The get() calls need populated registries, which is why the mod queues this during common
     * setup. Each interaction is keyed on a dragonsteel type and fires when that fluid meets
     * water.
     */
    public static void registerFluidInteractions() {
        // Molten dragonsteel + water = air
        FluidInteractionRegistry.addInteraction(
                MOLTEN_DRAGONSTEEL_TYPE.get(),  // The fluid this interaction belongs to
                new FluidInteractionRegistry.InteractionInformation(
                        ForgeMod.WATER_TYPE.get(),  // The fluid it interacts with
                        (fluidStateInput) -> Blocks.AIR.defaultBlockState())  // Resulting block
        );

        // Enriched dragonsteel + water = air
        FluidInteractionRegistry.addInteraction(
                ENRICHED_DRAGONSTEEL_TYPE.get(),  // The fluid this interaction belongs to
                new FluidInteractionRegistry.InteractionInformation(
                        ForgeMod.WATER_TYPE.get(),  // The fluid it interacts with
                        (fluidStateInput) -> Blocks.AIR.defaultBlockState())  // Resulting block
        );


    }

    // Helper method to evaporate nearby water and ice
    private static void evaporateNearbyWaterAndIce(LevelAccessor worldIn, BlockPos pos) {
        // Checks all six faces of the given position, including up and down.
        for (Direction direction : Direction.values()) {
            BlockPos adjacentPos = pos.relative(direction);
            BlockState adjacentState = worldIn.getBlockState(adjacentPos);
            // The test is on the block itself. Still and flowing water both count as Blocks.WATER,
            // but a waterlogged block such as a slab does not, so its water stays.
            Block adjacentBlock = adjacentState.getBlock();

            // Handle water and ice
            if (adjacentBlock == Blocks.WATER ||
                    adjacentBlock == Blocks.ICE ||
                    adjacentBlock == Blocks.PACKED_ICE ||
                    adjacentBlock == Blocks.BLUE_ICE ||
                    adjacentBlock == Blocks.FROSTED_ICE) {

                // Flag 3 notifies neighbours and syncs the change to clients.
                worldIn.setBlock(adjacentPos, Blocks.AIR.defaultBlockState(), 3);
                // The sound needs a full Level; other LevelAccessor implementations clear the
                // block silently. A null player excludes no listener. Pitch is 2.6 ± 0.8: for
                // example, draws of 0.9 and 0.4 give 2.6 + 0.5 × 0.8 = 3.0.
                if (worldIn instanceof Level level) {
                    // Play sound
                    level.playSound(null, adjacentPos, SoundEvents.FIRE_EXTINGUISH,
                            SoundSource.BLOCKS, 0.5F,
                            2.6F + (level.random.nextFloat() - level.random.nextFloat()) * 0.8F);
                }
            }
        }
    }

    /**
     * Source form of molten dragonsteel. Both overrides clear water and ice before deferring to
     * the inherited fluid behaviour.
     */
    public static class MoltenDragonsteelSource extends ForgeFlowingFluid.Source {
        public MoltenDragonsteelSource(ForgeFlowingFluid.Properties properties) {
            super(properties);
        }

        /**
         * Runs when spreading fluid is about to replace a non-air block at blockPos. Water and ice
         * on all six sides of that spot are cleared first, then the inherited handling of the
         * replaced block runs.
         */
        @Override
        protected void beforeDestroyingBlock(LevelAccessor levelAccessor, BlockPos blockPos, BlockState blockState) {
            evaporateNearbyWaterAndIce(levelAccessor, blockPos);
            super.beforeDestroyingBlock(levelAccessor, blockPos, blockState);
        }

        /**
         * blockPos is the cell being spread into. Water or ice there is turned to air before the
         * superclass places the fluid.
         */
        @Override
        protected void spreadTo(LevelAccessor levelAccessor, BlockPos blockPos, BlockState blockState, Direction direction, FluidState fluidState) {
            evaporateIfWaterOrIce(levelAccessor, blockPos);
            super.spreadTo(levelAccessor, blockPos, blockState, direction, fluidState);
        }
    }

    /**
     * Same overrides as the molten source, for enriched dragonsteel.
     */
    public static class EnrichedDragonsteelSource extends ForgeFlowingFluid.Source {
        public EnrichedDragonsteelSource(ForgeFlowingFluid.Properties properties) {
            super(properties);
        }

        @Override
        protected void beforeDestroyingBlock(LevelAccessor levelAccessor, BlockPos blockPos, BlockState blockState) {
            evaporateNearbyWaterAndIce(levelAccessor, blockPos);
            super.beforeDestroyingBlock(levelAccessor, blockPos, blockState);
        }

        @Override
        protected void spreadTo(LevelAccessor levelAccessor, BlockPos blockPos, BlockState blockState, Direction direction, FluidState fluidState) {
            evaporateIfWaterOrIce(levelAccessor, blockPos);
            super.spreadTo(levelAccessor, blockPos, blockState, direction, fluidState);
        }
    }

    /**
     * Flowing form of molten dragonsteel. It carries the same clearing overrides, so the effect
     * also applies at the spreading edge of the fluid.
     */
    public static class MoltenDragonsteelFlowing extends ForgeFlowingFluid.Flowing {
        public MoltenDragonsteelFlowing(ForgeFlowingFluid.Properties properties) {
            super(properties);
        }

        @Override
        protected void beforeDestroyingBlock(LevelAccessor levelAccessor, BlockPos blockPos, BlockState blockState) {
            evaporateNearbyWaterAndIce(levelAccessor, blockPos);
            super.beforeDestroyingBlock(levelAccessor, blockPos, blockState);
        }

        @Override
        protected void spreadTo(LevelAccessor levelAccessor, BlockPos blockPos, BlockState blockState, Direction direction, FluidState fluidState) {
            evaporateIfWaterOrIce(levelAccessor, blockPos);
            super.spreadTo(levelAccessor, blockPos, blockState, direction, fluidState);
        }
    }

    /**
     * Flowing enriched dragonsteel, with overrides identical to the other three fluid classes.
     */
    public static class EnrichedDragonsteelFlowing extends ForgeFlowingFluid.Flowing {
        public EnrichedDragonsteelFlowing(ForgeFlowingFluid.Properties properties) {
            super(properties);
        }

        @Override
        protected void beforeDestroyingBlock(LevelAccessor levelAccessor, BlockPos blockPos, BlockState blockState) {
            evaporateNearbyWaterAndIce(levelAccessor, blockPos);
            super.beforeDestroyingBlock(levelAccessor, blockPos, blockState);
        }

        @Override
        protected void spreadTo(LevelAccessor levelAccessor, BlockPos blockPos, BlockState blockState, Direction direction, FluidState fluidState) {
            evaporateIfWaterOrIce(levelAccessor, blockPos);
            super.spreadTo(levelAccessor, blockPos, blockState, direction, fluidState);
        }
    }

    /**
     * Plain LiquidBlock subclass with no added behaviour; the water and ice handling lives in the
     * fluid classes.
     */
    public static class MoltenDragonsteelLiquidBlock extends LiquidBlock {
        public MoltenDragonsteelLiquidBlock(Supplier<? extends ForgeFlowingFluid> fluid, BlockBehaviour.Properties properties) {
            super(fluid, properties);
        }
    }

    /**
     * Enriched counterpart of the molten liquid block.
     */
    public static class EnrichedDragonsteelLiquidBlock extends LiquidBlock {
        public EnrichedDragonsteelLiquidBlock(Supplier<? extends ForgeFlowingFluid> fluid, BlockBehaviour.Properties properties) {
            super(fluid, properties);
        }
    }

    // Helper method for spreading
    private static void evaporateIfWaterOrIce(LevelAccessor levelAccessor, BlockPos blockPos) {
        // Single-position variant of the neighbour sweep above: only the block at blockPos is
        // tested and cleared.
        BlockState state = levelAccessor.getBlockState(blockPos);
        Block block = state.getBlock();

        if (block == Blocks.WATER ||
                block == Blocks.ICE ||
                block == Blocks.PACKED_ICE ||
                block == Blocks.BLUE_ICE ||
                block == Blocks.FROSTED_ICE) {

            levelAccessor.setBlock(blockPos, Blocks.AIR.defaultBlockState(), 3);
            // Same sound and pitch range as the neighbour sweep, played only when a full Level is
            // available.
            if (levelAccessor instanceof Level level) {
                level.playSound(null, blockPos, SoundEvents.FIRE_EXTINGUISH,
                        SoundSource.BLOCKS, 0.5F,
                        2.6F + (level.random.nextFloat() - level.random.nextFloat()) * 0.8F);
            }
        }
    }



}
