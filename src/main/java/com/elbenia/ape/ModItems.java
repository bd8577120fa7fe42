/*
 * Registers the mod's two fluid buckets in a deferred item register. Each RegistryObject stays
 * empty until register has hooked the register to the mod bus and registration has run its
 * supplier.
 */
package com.elbenia.ape;

import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, APE.MOD_ID);

    // Each bucket holds its own source fluid and, like the game's buckets of fluid, stacks to one.
    public static final RegistryObject<BucketItem> BUCKET_OF_MOLTEN_DRAGONSTEEL =
            ITEMS.register("bucket_of_molten_dragonsteel",
                    () -> new BucketItem(ModFluids.MOLTEN_DRAGONSTEEL_SOURCE, new Item.Properties().stacksTo(1)));

    public static final RegistryObject<BucketItem> BUCKET_OF_ENRICHED_DRAGONSTEEL =
            ITEMS.register("bucket_of_enriched_dragonsteel",
                    () -> new BucketItem(ModFluids.ENRICHED_DRAGONSTEEL_SOURCE, new Item.Properties().stacksTo(1)));

    /**
     * Must run with the mod event bus before registration fires, or both bucket objects stay
     * empty.
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
