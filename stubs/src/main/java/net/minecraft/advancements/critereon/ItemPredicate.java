// Stand-in for Minecraft's ItemPredicate: matches a stack of one of the given items.
package net.minecraft.advancements.critereon;

import java.util.Arrays;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public record ItemPredicate(Set<Item> items) implements Predicate<ItemStack> {
    @Override
    public boolean test(ItemStack stack) { return items.contains(stack.getItem()); }

    public static class Builder {
        /**
         * Without a call to of(), the predicate here matches nothing, while Minecraft's predicate
         * with no item set matches any item.
         */
        private Set<Item> items = Set.of();

        public static Builder item() { return new Builder(); }

        public Builder of(ItemLike... items) {
            this.items = Arrays.stream(items).map(ItemLike::asItem).collect(Collectors.toSet());
            return this;
        }

        public ItemPredicate build() { return new ItemPredicate(items); }
    }
}
