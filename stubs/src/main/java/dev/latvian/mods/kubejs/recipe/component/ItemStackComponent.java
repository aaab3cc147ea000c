// Stand-in for KubeJS's ItemStackComponent.
package dev.latvian.mods.kubejs.recipe.component;

import net.minecraft.world.item.ItemStack;

public interface ItemStackComponent {
    RecipeComponent.Type<ItemStack> ITEM_STACK = RecipeComponent.Type.of("item_stack");
}
