/*
 * Mod entry point: the constructor attaches the fluid and item registers to the mod event bus and
 * schedules fluid interaction setup.
 */
package com.elbenia.ape;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(APE.MOD_ID)
public class APE
{
    public static final String MOD_ID = "ape";

    public APE() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register our ModFluids class
        ModFluids.register(modEventBus);
        ModItems.register(modEventBus);

        // Register our fluid interactions with Forge
        modEventBus.addListener((FMLCommonSetupEvent event) -> {
            // Queued for the main thread after the registries are filled, so the registry lookups
            // inside it resolve.
            event.enqueueWork(ModFluids::registerFluidInteractions);
        });
    }

}
