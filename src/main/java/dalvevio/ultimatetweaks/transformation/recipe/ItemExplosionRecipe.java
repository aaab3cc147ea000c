/*
 * Holds a recipe that maps an item stack, matched by a sized ingredient, to a list of result
 * stacks. The same constructor builds it from either the JSON codec or the network codec.
 */
package dalvevio.ultimatetweaks.transformation.recipe;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import dalvevio.ultimatetweaks.transformation.Transformations;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.common.crafting.SizedIngredient;

public class ItemExplosionRecipe extends TransformationRecipe {

	public static final MapCodec<ItemExplosionRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			SizedIngredient.FLAT_CODEC.fieldOf("ingredient").forGetter(ItemExplosionRecipe::ingredient),
			TransformationSerializer.RESULTS.fieldOf("results").forGetter(ItemExplosionRecipe::results)
	).apply(instance, ItemExplosionRecipe::new));

	public static final StreamCodec<RegistryFriendlyByteBuf, ItemExplosionRecipe> STREAM_CODEC = StreamCodec.composite(
			SizedIngredient.STREAM_CODEC, ItemExplosionRecipe::ingredient,
			TransformationSerializer.RESULTS_STREAM, ItemExplosionRecipe::results,
			ItemExplosionRecipe::new
	);

	private final SizedIngredient ingredient;
	private final List<ItemStack> results;

	public ItemExplosionRecipe(SizedIngredient ingredient, List<ItemStack> results) {
		this.ingredient = ingredient;
		// The copy is unmodifiable, so the returned results can't be changed and later edits to
		// the caller's list don't reach it. A null list or a null element throws.
		this.results = List.copyOf(results);
	}

	public SizedIngredient ingredient() {
		return ingredient;
	}

	public List<ItemStack> results() {
		return results;
	}

	public boolean matches(ItemStack stack) {
		// Passes only when the item matches and the stack holds at least the ingredient's count,
		// so a stack of 2 against a count of 3 fails.
		return ingredient.test(stack);
	}

	@Override
	public RecipeSerializer<?> getSerializer() {
		return Transformations.ITEM_EXPLOSION_SERIALIZER.get();
	}

	@Override
	public RecipeType<?> getType() {
		return Transformations.ITEM_EXPLOSION.get();
	}

}
