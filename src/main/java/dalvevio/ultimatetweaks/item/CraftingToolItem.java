package dalvevio.ultimatetweaks.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * A hammer or wire cutter. It stays in the crafting grid after a craft with one more point of
 * damage, and is used up when that point breaks it.
 */
public class CraftingToolItem extends Item {
    public CraftingToolItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public boolean hasCraftingRemainingItem(ItemStack stack) {
        return true;
    }

    @Override
    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        ItemStack remainder = stack.copyWithCount(1);
        remainder.setDamageValue(stack.getDamageValue() + 1);
        // Damage reaching the durability breaks the tool, so nothing stays in the grid.
        return remainder.getDamageValue() >= remainder.getMaxDamage() ? ItemStack.EMPTY : remainder;
    }
}
