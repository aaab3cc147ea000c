/*
 * Holds a recipe that turns an item stack, matched by a sized ingredient, into a list of result
 * stacks. The JSON codec and the network codec are built over the same two fields and the same
 * constructor.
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

public class BurningRecipe extends TransformationRecipe {

	public static final MapCodec<BurningRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			SizedIngredient.FLAT_CODEC.fieldOf("ingredient").forGetter(BurningRecipe::ingredient),
			TransformationSerializer.RESULTS.fieldOf("results").forGetter(BurningRecipe::results)
	).apply(instance, BurningRecipe::new));

	public static final StreamCodec<RegistryFriendlyByteBuf, BurningRecipe> STREAM_CODEC = StreamCodec.composite(
			SizedIngredient.STREAM_CODEC, BurningRecipe::ingredient,
			TransformationSerializer.RESULTS_STREAM, BurningRecipe::results,
			BurningRecipe::new
	);

	private final SizedIngredient ingredient;
	private final List<ItemStack> results;

	public BurningRecipe(SizedIngredient ingredient, List<ItemStack> results) {
		this.ingredient = ingredient;
		// List.copyOf stores an unmodifiable copy and throws on a null list or a null element.
		// Later edits to the caller's list don't reach the recipe, and the returned list can't be
		// changed.
		this.results = List.copyOf(results);
	}

	public SizedIngredient ingredient() {
		return ingredient;
	}

	public List<ItemStack> results() {
		return results;
	}

	public boolean matches(ItemStack stack) {
		// SizedIngredient.test also needs the stack count to reach the ingredient's count, so with
		// a count of 4 a stack of 3 matching items fails.
		return ingredient.test(stack);
	}

	@Override
	public RecipeSerializer<?> getSerializer() {
		return Transformations.BURNING_SERIALIZER.get();
	}

	@Override
	public RecipeType<?> getType() {
		return Transformations.BURNING.get();
	}

}
