// Stand-in for Minecraft's FluidState: a fluid, source or flowing.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds only source or not, with no fluid level as in Minecraft.
 */
public record FluidState(Fluid getType, boolean isSource) {
    public boolean isEmpty() { return getType == Fluids.EMPTY; }

    public BlockState createLegacyBlock() {
        return new BlockState(BuiltInRegistries.BLOCK.get(BuiltInRegistries.FLUID.getKey(getType)), this);
    }
}
