// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its tests name.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    public static final Block AIR = register("air", Block.solid());
    public static final Block STONE = register("stone", Block.solid());
    public static final Block OAK_LOG = register("oak_log", Block.solid());
    public static final Block OBSIDIAN = register("obsidian", Block.solid());
    public static final Block TNT = register("tnt", Block.solid());
    /**
     * A plain Block holding a source fluid, not Minecraft's LiquidBlock.
     */
    public static final Block WATER = register("water", new Block(Fluids.WATER));
    public static final Block LAVA = register("lava", new Block(Fluids.LAVA));

    private Blocks() {
    }

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
    }
}
