// Stand-in for KubeJS's RecipeSchemaRegistry.
package dev.latvian.mods.kubejs.recipe.schema;

public interface RecipeSchemaRegistry {
    RecipeNamespace namespace(String namespace);
}
