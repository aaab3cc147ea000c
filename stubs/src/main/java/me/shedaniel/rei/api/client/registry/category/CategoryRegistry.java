// Stand-in for REI's CategoryRegistry.
package me.shedaniel.rei.api.client.registry.category;

import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryStack;

public interface CategoryRegistry {
    <T extends Display> void add(DisplayCategory<T> category);

    <T extends Display> void addWorkstations(CategoryIdentifier<T> category, EntryStack<?>... stations);
}
