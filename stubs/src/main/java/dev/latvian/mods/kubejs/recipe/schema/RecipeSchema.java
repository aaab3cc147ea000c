// Stand-in for KubeJS's RecipeSchema.
package dev.latvian.mods.kubejs.recipe.schema;

import dev.latvian.mods.kubejs.recipe.RecipeKey;
import java.util.List;

public class RecipeSchema {
    private final List<RecipeKey<?>> keys;
    private List<RecipeKey<?>> constructorKeys;

    public RecipeSchema(RecipeKey<?>... keys) {
        this.keys = List.of(keys);
        this.constructorKeys = this.keys;
    }

    public RecipeSchema constructor(RecipeKey<?>... keys) {
        // This replaces the single constructor list, while KubeJS keeps one constructor per
        // argument count.
        constructorKeys = List.of(keys);
        return this;
    }

    public List<RecipeKey<?>> keys() { return keys; }
    public List<RecipeKey<?>> constructorKeys() { return constructorKeys; }
}
