// Stand-in for KubeJS's RecipeNamespace.
package dev.latvian.mods.kubejs.recipe.schema;

public interface RecipeNamespace {
    void register(String id, RecipeSchema schema);
}
