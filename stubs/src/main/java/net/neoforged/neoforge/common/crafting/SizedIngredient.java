// Stand-in for NeoForge's SizedIngredient: an ingredient and the count a stack must reach.
package net.neoforged.neoforge.common.crafting;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.Arrays;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public final class SizedIngredient {
    // {"item": id} or {"tag": id}, with an optional "count" beside it.
    public static final Codec<SizedIngredient> FLAT_CODEC = json -> {
        JsonObject object = GsonHelper.convertToJsonObject(json, "ingredient");
        Ingredient ingredient = object.has("tag")
                ? Ingredient.of(TagKey.create(Registries.ITEM, ResourceLocation.parse(GsonHelper.getAsString(object, "tag"))))
                : Ingredient.of(ItemStack.item(GsonHelper.getAsString(object, "item")));
        return new SizedIngredient(ingredient, Codec.INT.optionalFieldOf("count", 1).decode(object));
    };
    public static final StreamCodec<RegistryFriendlyByteBuf, SizedIngredient> STREAM_CODEC = StreamCodec.composite(
            Ingredient.CONTENTS_STREAM_CODEC, SizedIngredient::ingredient,
            ByteBufCodecs.VAR_INT, SizedIngredient::count,
            SizedIngredient::new);

    private final Ingredient ingredient;
    private final int count;

    public SizedIngredient(Ingredient ingredient, int count) {
        if (count <= 0) throw new IllegalArgumentException("Size must be positive");
        this.ingredient = ingredient;
        this.count = count;
    }

    public Ingredient ingredient() { return ingredient; }
    public int count() { return count; }

    public boolean test(ItemStack stack) { return ingredient.test(stack) && stack.getCount() >= count; }

    public ItemStack[] getItems() {
        return Arrays.stream(ingredient.getItems()).map(stack -> stack.copyWithCount(count)).toArray(ItemStack[]::new);
    }
}
