// Stand-in for Minecraft's Fluid.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;

public class Fluid {
    private final FluidState source = new FluidState(this, true);
    private final FluidState flowing = new FluidState(this, false);

    public FluidState defaultFluidState() { return source; }

    // The flowing state of this fluid, for a host that places non-source fluid.
    public FluidState getFlowing() { return flowing; }

    @Override
    public String toString() { return String.valueOf(BuiltInRegistries.FLUID.getKey(this)); }
}
