// Stand-in for REI's EntryIngredient: the stacks one slot cycles through.
package me.shedaniel.rei.api.common.entry;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;

public final class EntryIngredient extends AbstractList<EntryStack<?>> {
    private final List<EntryStack<?>> stacks;

    private EntryIngredient(Collection<? extends EntryStack<?>> stacks) { this.stacks = List.copyOf(stacks); }

    public static EntryIngredient of(EntryStack<?>... stacks) { return new EntryIngredient(List.of(stacks)); }
    public static EntryIngredient of(Collection<? extends EntryStack<?>> stacks) { return new EntryIngredient(stacks); }

    @Override
    public EntryStack<?> get(int index) { return stacks.get(index); }
    @Override
    public int size() { return stacks.size(); }
}
