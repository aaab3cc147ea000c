/*
 * Defines a recipe for an item stack inside a fluid. A sized item ingredient and a fluid
 * ingredient select the inputs, and the recipe carries result stacks, a duration and a chance of
 * consuming the fluid. Both codecs share the constructor, which clamps the duration. matches tests
 * the stack and the fluid state's type together.
 */
package dalvevio.ultimatetweaks.transformation.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import dalvevio.ultimatetweaks.transformation.Transformations;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.neoforge.common.crafting.SizedIngredient;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.FluidIngredient;

public class ItemInFluidRecipe extends TransformationRecipe {

	public static final MapCodec<ItemInFluidRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			SizedIngredient.FLAT_CODEC.fieldOf("ingredient").forGetter(ItemInFluidRecipe::ingredient),
			FluidIngredient.CODEC.fieldOf("fluid").forGetter(ItemInFluidRecipe::fluid),
			TransformationSerializer.RESULTS.fieldOf("results").forGetter(ItemInFluidRecipe::results),
			Codec.INT.optionalFieldOf("duration", 20).forGetter(ItemInFluidRecipe::duration),
			Codec.floatRange(0.0F, 1.0F).optionalFieldOf("consume_fluid_chance", 0.0F).forGetter(ItemInFluidRecipe::consumeFluidChance)
	).apply(instance, ItemInFluidRecipe::new));

	public static final StreamCodec<RegistryFriendlyByteBuf, ItemInFluidRecipe> STREAM_CODEC = StreamCodec.composite(
			SizedIngredient.STREAM_CODEC, ItemInFluidRecipe::ingredient,
			FluidIngredient.STREAM_CODEC, ItemInFluidRecipe::fluid,
			TransformationSerializer.RESULTS_STREAM, ItemInFluidRecipe::results,
			ByteBufCodecs.VAR_INT, ItemInFluidRecipe::duration,
			ByteBufCodecs.FLOAT, ItemInFluidRecipe::consumeFluidChance,
			ItemInFluidRecipe::new
	);

	private final SizedIngredient ingredient;
	private final FluidIngredient fluid;
	private final List<ItemStack> results;
	private final int duration;
	private final float consumeFluidChance;

	public ItemInFluidRecipe(SizedIngredient ingredient, FluidIngredient fluid, List<ItemStack> results, int duration, float consumeFluidChance) {
		this.ingredient = ingredient;
		this.fluid = fluid;
		this.results = List.copyOf(results);
		// Any duration below 1 is raised to 1, so 0 or -5 both become 1 and duration() never
		// returns less than 1.
		this.duration = Math.max(1, duration);
		// The chance is stored as given; only the JSON codec limits it to 0 to 1.
		this.consumeFluidChance = consumeFluidChance;
	}

	public SizedIngredient ingredient() {
		return ingredient;
	}

	public FluidIngredient fluid() {
		return fluid;
	}

	public List<ItemStack> results() {
		return results;
	}

	public int duration() {
		return duration;
	}

	public float consumeFluidChance() {
		return consumeFluidChance;
	}

	public boolean matches(ItemStack stack, FluidState state) {
		// There is no isSource check here, so flowing fluid matches too. The 1000-unit stack only
		// carries the fluid type into the ingredient test.
		return ingredient.test(stack) && fluid.test(new FluidStack(state.getType(), 1000));
	}

	@Override
	public RecipeSerializer<?> getSerializer() {
		return Transformations.ITEM_IN_FLUID_SERIALIZER.get();
	}

	@Override
	public RecipeType<?> getType() {
		return Transformations.ITEM_IN_FLUID.get();
	}

}
