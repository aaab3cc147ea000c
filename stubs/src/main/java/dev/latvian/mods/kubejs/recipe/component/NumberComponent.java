// Stand-in for KubeJS's NumberComponent.
package dev.latvian.mods.kubejs.recipe.component;

public interface NumberComponent {
    RecipeComponent<Integer> INT = RecipeComponent.of("int");
    RecipeComponent<Float> FLOAT = RecipeComponent.of("float");
}
