// Stand-in for KubeJS's BooleanComponent.
package dev.latvian.mods.kubejs.recipe.component;

public interface BooleanComponent {
    RecipeComponent.Type<Boolean> BOOLEAN = RecipeComponent.Type.of("boolean");
}
