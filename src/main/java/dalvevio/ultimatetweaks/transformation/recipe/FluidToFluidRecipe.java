/*
 * Describes a recipe that turns a source fluid, matched by a fluid ingredient, into a result fluid
 * stack, together with a list of sized item catalysts. Both codecs encode the same three fields in
 * constructor order. matchesFluid tests only the fluid, so catalysts are left for callers to check
 * through catalysts().
 */
package dalvevio.ultimatetweaks.transformation.recipe;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import dalvevio.ultimatetweaks.transformation.Transformations;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.neoforge.common.crafting.SizedIngredient;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.FluidIngredient;

public class FluidToFluidRecipe extends TransformationRecipe {

	public static final MapCodec<FluidToFluidRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			FluidIngredient.CODEC.fieldOf("fluid").forGetter(FluidToFluidRecipe::fluid),
			SizedIngredient.FLAT_CODEC.listOf().fieldOf("catalysts").forGetter(FluidToFluidRecipe::catalysts),
			FluidStack.CODEC.fieldOf("result").forGetter(FluidToFluidRecipe::result)
	).apply(instance, FluidToFluidRecipe::new));

	public static final StreamCodec<RegistryFriendlyByteBuf, FluidToFluidRecipe> STREAM_CODEC = StreamCodec.composite(
			FluidIngredient.STREAM_CODEC, FluidToFluidRecipe::fluid,
			SizedIngredient.STREAM_CODEC.apply(ByteBufCodecs.list()), FluidToFluidRecipe::catalysts,
			FluidStack.STREAM_CODEC, FluidToFluidRecipe::result,
			FluidToFluidRecipe::new
	);

	private final FluidIngredient fluid;
	private final List<SizedIngredient> catalysts;
	private final FluidStack result;

	public FluidToFluidRecipe(FluidIngredient fluid, List<SizedIngredient> catalysts, FluidStack result) {
		this.fluid = fluid;
		// The copy is unmodifiable and throws on a null list or a null element. An empty catalyst
		// list is accepted by both codecs.
		this.catalysts = List.copyOf(catalysts);
		this.result = result;
	}

	public FluidIngredient fluid() {
		return fluid;
	}

	public List<SizedIngredient> catalysts() {
		return catalysts;
	}

	public FluidStack result() {
		return result;
	}

	// Inputs are source fluids only — flowing variants don't trigger.
	public boolean matchesFluid(FluidState state) {
		// A FluidIngredient tests a FluidStack, so a 1000-unit stack of the state's fluid type is
		// built only for this test. The short-circuit skips building it for non-source states.
		return state.isSource() && fluid.test(new FluidStack(state.getType(), 1000));
	}

	@Override
	public RecipeSerializer<?> getSerializer() {
		return Transformations.FLUID_TO_FLUID_SERIALIZER.get();
	}

	@Override
	public RecipeType<?> getType() {
		return Transformations.FLUID_TO_FLUID.get();
	}

}
