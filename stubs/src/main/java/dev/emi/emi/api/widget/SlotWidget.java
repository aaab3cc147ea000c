// Stand-in for EMI's SlotWidget: an ingredient at x, y, and the recipe it is the output of.
package dev.emi.emi.api.widget;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.stack.EmiIngredient;
import org.jetbrains.annotations.Nullable;

public class SlotWidget {
    public final EmiIngredient stack;
    public final int x, y;
    private EmiRecipe recipe;

    public SlotWidget(EmiIngredient stack, int x, int y) {
        this.stack = stack;
        this.x = x;
        this.y = y;
    }

    public SlotWidget recipeContext(EmiRecipe recipe) {
        this.recipe = recipe;
        return this;
    }

    @Nullable
    public EmiRecipe getRecipe() { return recipe; }
}
