// Stand-in for KubeJS's StringComponent.
package dev.latvian.mods.kubejs.recipe.component;

public interface StringComponent {
    RecipeComponent.Type<String> STRING = RecipeComponent.Type.of("string");
}
