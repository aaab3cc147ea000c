// Stand-in for Minecraft's BlockState: a block with the fluid it holds.
package net.minecraft.world.level.block.state;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;

public record BlockState(Block getBlock, FluidState getFluidState) {
    public boolean is(Block block) { return getBlock == block; }

    public boolean is(TagKey<Block> tag) { return BuiltInRegistries.BLOCK.wrapAsHolder(getBlock).is(tag); }
}
