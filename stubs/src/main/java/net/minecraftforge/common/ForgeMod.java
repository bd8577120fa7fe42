// Stand-in for Forge.
package net.minecraftforge.common;

import java.util.function.Supplier;
import net.minecraftforge.fluids.FluidType;

public class ForgeMod {
    private static final FluidType WATER = new FluidType(FluidType.Properties.create());
    public static final Supplier<FluidType> WATER_TYPE = () -> WATER;
}
