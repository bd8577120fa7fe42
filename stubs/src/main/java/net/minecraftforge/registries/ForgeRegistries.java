// Stand-in for Forge.
package net.minecraftforge.registries;

public class ForgeRegistries {
    public static final String BLOCKS = "block", FLUIDS = "fluid", ITEMS = "item";

    public static class Keys {
        public static final String FLUID_TYPES = "fluid_type";
    }
}
