// Stand-in for Minecraft's Item, with NeoForge's crafting-remainder members.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    private final int maxDamage;

    public Item(Properties properties) {
        this.maxDamage = properties.maxDamage;
    }

    @Override
    public Item asItem() { return this; }

    public int getMaxDamage() { return maxDamage; }

    /**
     * Always false and empty here; NeoForge's methods use the item's set crafting remainder.
     */
    public boolean hasCraftingRemainingItem(ItemStack stack) { return false; }

    public ItemStack getCraftingRemainingItem(ItemStack stack) { return ItemStack.EMPTY; }

    @Override
    public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

    public static class Properties {
        private int maxDamage;

        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }
    }
}
