// Stand-in for KubeJS's FluidStackComponent.
package dev.latvian.mods.kubejs.recipe.component;

import net.neoforged.neoforge.fluids.FluidStack;

public interface FluidStackComponent {
    RecipeComponent.Type<FluidStack> FLUID_STACK = RecipeComponent.Type.of("fluid_stack");
}
