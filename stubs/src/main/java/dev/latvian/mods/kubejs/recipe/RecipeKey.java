// Stand-in for KubeJS's RecipeKey.
package dev.latvian.mods.kubejs.recipe;

import dev.latvian.mods.kubejs.recipe.component.RecipeComponent;
import java.util.List;

public class RecipeKey<T> {
    public enum Role { INPUT, OUTPUT, OTHER }

    private final RecipeComponent<T> component;
    private final String name;
    private final Role role;
    private boolean optional, alwaysWrite;
    private T defaultValue;
    private List<String> functionNames = List.of();

    public RecipeKey(RecipeComponent<T> component, String name, Role role) {
        this.component = component;
        this.name = name;
        this.role = role;
    }

    public RecipeKey<T> optional(T value) {
        optional = true;
        defaultValue = value;
        return this;
    }

    public RecipeKey<T> alwaysWrite() {
        alwaysWrite = true;
        return this;
    }

    public RecipeKey<T> functionNames(String... names) {
        functionNames = List.of(names);
        return this;
    }

    public RecipeComponent<T> component() { return component; }
    public String name() { return name; }
    public Role role() { return role; }
    public boolean isOptional() { return optional; }
    public T defaultValue() { return defaultValue; }
    public boolean isAlwaysWrite() { return alwaysWrite; }
    public List<String> getFunctionNames() { return functionNames; }

    @Override
    public String toString() { return name; }
}
