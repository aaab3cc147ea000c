// Stand-in for Minecraft's Inventory: the 36 main slots.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public final Player player;

    public Inventory(Player player) { this.player = player; }

    /**
     * Only 36 slots here; the game's inventory also counts armor and offhand, 41 in all.
     */
    @Override public int getContainerSize() { return items.size(); }
    @Override public ItemStack getItem(int slot) { return items.get(slot); }
    @Override public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
}
