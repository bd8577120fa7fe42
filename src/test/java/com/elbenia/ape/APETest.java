/*
 * Tests that the mod's registered objects load and link up, and that the water interactions appear
 * only at common setup. It also checks that spreading dragonsteel clears water and ice with
 * hisses, and that the textures and the mods.toml entry are on the classpath. The static
 * @BeforeAll builds the mod and posts one RegisterEvent, so every test shares the filled objects
 * and one static interaction registry. Each test instance has its own level, whose playSound
 * records positions in hisses.
 */
package com.elbenia.ape;

import static com.elbenia.ape.ModFluids.*;
import static com.elbenia.ape.ModItems.*;
import static net.minecraft.core.Direction.*;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.FluidInteractionRegistry;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class APETest {
    /**
     * get() returns one shared context, so registrations on this bus last across all tests.
     */
    private static final IEventBus BUS = FMLJavaModLoadingContext.get().getModEventBus();
    /**
     * FLUID is (0, 1, 0) and BELOW is (0, 0, 0).
     */
    private static final BlockPos FLUID = new BlockPos(0, 1, 0), BELOW = FLUID.relative(DOWN);
    private final List<BlockPos> hisses = new ArrayList<>();
    private final Level level = new Level() {
        @Override
        public void playSound(Object player, BlockPos pos, SoundEvents sound, SoundSource source, float volume, float pitch) {
            // Keeps only positions, so hisses shows where and in what order sounds played, not
            // which sound played.
            hisses.add(pos);
        }
    };

    @BeforeAll
    static void load() {
        // The mod's constructor must attach its registers to BUS before this post, which then runs
        // every supplier.
        new APE();
        BUS.post(new RegisterEvent());
    }

    @Test
    void loadingFillsEveryRegisteredObject() {
        // Ten objects, two of each kind; one whose register never reached the bus is still null
        // here.
        for (RegistryObject<?> object : List.of(MOLTEN_DRAGONSTEEL_TYPE, ENRICHED_DRAGONSTEEL_TYPE,
                MOLTEN_DRAGONSTEEL_SOURCE, ENRICHED_DRAGONSTEEL_SOURCE, MOLTEN_DRAGONSTEEL_FLOWING, ENRICHED_DRAGONSTEEL_FLOWING,
                MOLTEN_DRAGONSTEEL_BLOCK, ENRICHED_DRAGONSTEEL_BLOCK, BUCKET_OF_MOLTEN_DRAGONSTEEL, BUCKET_OF_ENRICHED_DRAGONSTEEL)) {
            assertNotNull(object.get());
        }
    }

    @Test
    void eachBucketHoldsItsSourceFluidAndIsThatFluidsBucket() {
        assertSame(MOLTEN_DRAGONSTEEL_SOURCE.get(), BUCKET_OF_MOLTEN_DRAGONSTEEL.get().getFluid());
        // Checked both ways, as the bucket and the fluid each hold their own supplier.
        assertSame(BUCKET_OF_MOLTEN_DRAGONSTEEL.get(), MOLTEN_DRAGONSTEEL_SOURCE.get().getBucket());
        assertSame(ENRICHED_DRAGONSTEEL_SOURCE.get(), BUCKET_OF_ENRICHED_DRAGONSTEEL.get().getFluid());
        assertSame(BUCKET_OF_ENRICHED_DRAGONSTEEL.get(), ENRICHED_DRAGONSTEEL_SOURCE.get().getBucket());
    }

    @Test
    void eachLiquidBlockHoldsItsSourceAndIsWhatItIsPlacedAs() {
        assertSame(MOLTEN_DRAGONSTEEL_SOURCE.get(), MOLTEN_DRAGONSTEEL_BLOCK.get().getFluid());
        assertSame(MOLTEN_DRAGONSTEEL_BLOCK.get(), placed(MOLTEN_DRAGONSTEEL_SOURCE).getBlock());
        assertSame(ENRICHED_DRAGONSTEEL_SOURCE.get(), ENRICHED_DRAGONSTEEL_BLOCK.get().getFluid());
        assertSame(ENRICHED_DRAGONSTEEL_BLOCK.get(), placed(ENRICHED_DRAGONSTEEL_SOURCE).getBlock());
    }

    @Test
    void waterTurnsEitherFluidToAirAfterCommonSetupAndNotBefore() {
        // Water sits between molten dragonsteel to the west and enriched dragonsteel to the east.
        level.setBlock(FLUID, WATER.defaultBlockState(), 3);
        level.setBlock(FLUID.relative(WEST), placed(MOLTEN_DRAGONSTEEL_SOURCE), 3);
        level.setBlock(FLUID.relative(EAST), placed(ENRICHED_DRAGONSTEEL_SOURCE), 3);
        // Only this test posts common setup and the registry is static, so posting it in an
        // earlier test would fail these two assertions.
        assertFalse(FluidInteractionRegistry.canInteract(level, FLUID.relative(WEST)));
        assertFalse(FluidInteractionRegistry.canInteract(level, FLUID.relative(EAST)));

        BUS.post(new FMLCommonSetupEvent());
        // A true canInteract has already performed the interaction, which the last line expects to
        // leave air on both sides with the water kept.
        assertTrue(FluidInteractionRegistry.canInteract(level, FLUID.relative(WEST)));
        assertTrue(FluidInteractionRegistry.canInteract(level, FLUID.relative(EAST)));
        assertEquals(List.of(AIR, WATER, AIR), List.of(block(FLUID.relative(WEST)), block(FLUID), block(FLUID.relative(EAST))));
    }

    // Through each source and flowing fluid, and through a LevelAccessor that is not a Level, which cannot hiss.
    @Test
    void spreadingIntoWaterEvaporatesItAndTheWaterAndIceBesideIt() {
        for (RegistryObject<? extends ForgeFlowingFluid> fluid : List.of(MOLTEN_DRAGONSTEEL_SOURCE, ENRICHED_DRAGONSTEEL_SOURCE,
                MOLTEN_DRAGONSTEEL_FLOWING, ENRICHED_DRAGONSTEEL_FLOWING)) {
            // spread rewrites all five positions on each pass, so only hisses needs resetting.
            hisses.clear();
            spread(fluid, level);
            // The water taken first, then the ice north of it and the water south of it; the lava
            // to the east makes no sound.
            assertEquals(List.of(BELOW, BELOW.relative(NORTH), BELOW.relative(SOUTH)), hisses);
        }
        hisses.clear();
        // Delegates to the same level, so blocks still change and spread's checks still pass, but
        // no playSound is reachable.
        spread(MOLTEN_DRAGONSTEEL_SOURCE, new LevelAccessor() {
            @Override
            public BlockState getBlockState(BlockPos pos) {
                return level.getBlockState(pos);
            }

            @Override
            public boolean setBlock(BlockPos pos, BlockState state, int flags) {
                return level.setBlock(pos, state, flags);
            }
        });
        assertEquals(List.of(), hisses);
    }

    @Test
    void theResourcesHoldEachFluidTypesTexturesAndTheModId() throws Exception {
        List<ResourceLocation> textures = new ArrayList<>();
        for (RegistryObject<FluidType> type : List.of(MOLTEN_DRAGONSTEEL_TYPE, ENRICHED_DRAGONSTEEL_TYPE)) {
            // Four textures are expected, a still one and a flowing one per type; a type that
            // never calls the consumer adds none.
            type.get().initializeClient(client -> textures.addAll(List.of(client.getStillTexture(), client.getFlowingTexture())));
        }
        assertEquals(4, textures.size());
        for (ResourceLocation texture : textures) {
            // Namespace a and path b/c map to /assets/a/textures/b/c.png.
            String path = "/assets/" + texture.namespace() + "/textures/" + texture.path() + ".png";
            assertNotNull(getClass().getResource(path), path);
        }
        String modsToml = new String(getClass().getResourceAsStream("/META-INF/mods.toml").readAllBytes());
        // Needs modId, an equals sign and the quoted id with no spaces between them.
        assertTrue(modsToml.contains("modId=\"" + APE.MOD_ID + "\""));
    }

    private Block block(BlockPos pos) {
        return level.getBlockState(pos).getBlock();
    }

    private static BlockState placed(RegistryObject<? extends ForgeFlowingFluid> fluid) {
        return fluid.get().defaultFluidState().createLegacyBlock();
    }

    // Puts the fluid above water that has ice north, water south and lava east of it and ticks it once: the fluid
    // takes the water's place, and the water and ice beside it go.
    private void spread(RegistryObject<? extends ForgeFlowingFluid> fluid, LevelAccessor accessor) {
        level.setBlock(FLUID, placed(fluid), 3);
        level.setBlock(BELOW, WATER.defaultBlockState(), 3);
        level.setBlock(BELOW.relative(NORTH), ICE.defaultBlockState(), 3);
        level.setBlock(BELOW.relative(SOUTH), WATER.defaultBlockState(), 3);
        level.setBlock(BELOW.relative(EAST), LAVA.defaultBlockState(), 3);
        // DOWN is tried first, so the fluid replaces the water at BELOW and the tick returns
        // before reaching FLUID's sides; the ice and water beside BELOW are expected to be gone
        // afterwards.
        level.getBlockState(FLUID).getFluidState().tick(accessor, FLUID);
        assertEquals(List.of(placed(fluid).getBlock(), AIR, AIR, LAVA),
                List.of(block(BELOW), block(BELOW.relative(NORTH)), block(BELOW.relative(SOUTH)), block(BELOW.relative(EAST))));
    }
}
