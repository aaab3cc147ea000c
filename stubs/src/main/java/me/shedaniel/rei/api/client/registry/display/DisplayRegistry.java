// Stand-in for REI's DisplayRegistry.
package me.shedaniel.rei.api.client.registry.display;

import me.shedaniel.rei.api.common.display.Display;

import net.minecraft.world.item.crafting.RecipeManager;

public interface DisplayRegistry {
    RecipeManager getRecipeManager();

    void add(Display display);
}
