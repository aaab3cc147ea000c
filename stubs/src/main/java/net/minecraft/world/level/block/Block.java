// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public class Block implements ItemLike {
    public static final int UPDATE_ALL = 3;
    private final BlockState defaultState;

    public Block(Fluid fluid) {
        this.defaultState = new BlockState(this, fluid.defaultFluidState());
    }

    public BlockState defaultBlockState() { return defaultState; }

    @Override
    public Item asItem() { return BuiltInRegistries.ITEM.get(BuiltInRegistries.BLOCK.getKey(this)); }

    /**
     * Gives the bare registry id, where Minecraft's Block prints it as Block{id}.
     */
    @Override
    public String toString() { return String.valueOf(BuiltInRegistries.BLOCK.getKey(this)); }

    static Block solid() { return new Block(Fluids.EMPTY); }
}
