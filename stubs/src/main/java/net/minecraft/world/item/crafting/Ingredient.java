// Stand-in for Minecraft's Ingredient: a list of items or an item tag.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.Nullable;

public final class Ingredient implements Predicate<ItemStack> {
    /**
     * A tag goes over the wire by name, with an empty string for none; the game sends the resolved
     * item stacks instead.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, ingredient -> ingredient.tag == null ? "" : ingredient.tag.location().toString(),
            ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()), ingredient -> ingredient.items.stream().map(Item::toString).toList(),
            (tag, items) -> tag.isEmpty() ? of(items.stream().map(ItemStack::item).toArray(Item[]::new))
                    : of(TagKey.create(Registries.ITEM, ResourceLocation.parse(tag))));

    private final List<Item> items;
    @Nullable
    private final TagKey<Item> tag;

    private Ingredient(List<Item> items, @Nullable TagKey<Item> tag) {
        this.items = items;
        this.tag = tag;
    }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemLike::asItem).toList(), null);
    }

    public static Ingredient of(TagKey<Item> tag) {
        return new Ingredient(List.of(), tag);
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        // An ingredient with no items and no tag matches nothing here; the game's empty ingredient
        // matches an empty stack.
        return stack != null && !stack.isEmpty() && (tag != null ? stack.is(tag) : items.contains(stack.getItem()));
    }

    public ItemStack[] getItems() {
        if (tag == null) return items.stream().map(ItemStack::new).toArray(ItemStack[]::new);
        return BuiltInRegistries.ITEM.getTag(tag).stream().flatMap(set -> set.stream())
                .map(holder -> new ItemStack(holder.value())).toArray(ItemStack[]::new);
    }
}
