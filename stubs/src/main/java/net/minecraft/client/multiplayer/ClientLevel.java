// Stand-in for Minecraft's ClientLevel: the recipes the server sent.
package net.minecraft.client.multiplayer;

import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final RecipeManager recipes;

    public ClientLevel(RecipeManager recipes) { this.recipes = recipes; }

    @Override
    public RecipeManager getRecipeManager() { return recipes; }
}
