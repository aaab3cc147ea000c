// Stand-in for KubeJS's RecipeComponent and its component types.
package dev.latvian.mods.kubejs.recipe.component;

import dev.latvian.mods.kubejs.recipe.RecipeKey;
import java.util.List;

public interface RecipeComponent<T> {
    String name();

    static <T> RecipeComponent<T> of(String name) { return new Named<>(name); }

    default RecipeComponent<List<T>> asList() { return of("list<" + name() + ">"); }
    default RecipeKey<T> inputKey(String name) { return new RecipeKey<>(this, name, RecipeKey.Role.INPUT); }
    default RecipeKey<T> outputKey(String name) { return new RecipeKey<>(this, name, RecipeKey.Role.OUTPUT); }
    default RecipeKey<T> otherKey(String name) { return new RecipeKey<>(this, name, RecipeKey.Role.OTHER); }

    record Named<T>(String name) implements RecipeComponent<T> {}

    record Type<T>(RecipeComponent<T> instance) {
        public static <T> Type<T> of(String name) { return new Type<>(RecipeComponent.of(name)); }
    }
}
