// Stand-in for KubeJS's FluidIngredientComponent.
package dev.latvian.mods.kubejs.recipe.component;

import net.neoforged.neoforge.fluids.crafting.FluidIngredient;

public interface FluidIngredientComponent {
    RecipeComponent.Type<FluidIngredient> FLUID_INGREDIENT = RecipeComponent.Type.of("fluid_ingredient");
}
