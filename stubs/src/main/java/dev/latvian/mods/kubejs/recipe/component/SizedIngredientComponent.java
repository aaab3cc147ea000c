// Stand-in for KubeJS's SizedIngredientComponent.
package dev.latvian.mods.kubejs.recipe.component;

import net.neoforged.neoforge.common.crafting.SizedIngredient;

public interface SizedIngredientComponent {
    RecipeComponent.Type<SizedIngredient> FLAT = RecipeComponent.Type.of("flat_sized_ingredient");
}
