// Stand-in for Minecraft's Items: the vanilla items the mod and its tests name.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item AIR = register("air");
    public static final Item WATER_BUCKET = register("water_bucket");
    public static final Item LAVA_BUCKET = register("lava_bucket");
    public static final Item FLINT_AND_STEEL = register("flint_and_steel");
    public static final Item FIRE_CHARGE = register("fire_charge");
    public static final Item GUNPOWDER = register("gunpowder");
    public static final Item TNT = register("tnt");
    public static final Item STONE = register("stone");
    public static final Item OAK_LOG = register("oak_log");
    public static final Item COAL = register("coal");
    public static final Item DIAMOND = register("diamond");
    public static final Item COPPER_INGOT = register("copper_ingot");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item EMERALD = register("emerald");
    public static final Item NETHERITE_INGOT = register("netherite_ingot");
    public static final Item AMETHYST_SHARD = register("amethyst_shard");
    public static final Item OBSIDIAN = register("obsidian");
    public static final Item CRYING_OBSIDIAN = register("crying_obsidian");

    private Items() {
    }

    /**
     * Every item gets default properties, so none is damageable; in the game flint and steel has
     * durability 64 and buckets stack to 1.
     */
    private static Item register(String name) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), new Item(new Item.Properties()));
    }
}
