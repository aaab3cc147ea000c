/*
 * Wraps a TransformationView as a REI display that lists its inputs and outputs and picks its
 * category from the view's kind. Inputs become one ingredient per item input list, followed by one
 * ingredient per fluid input list. Outputs become one ingredient per item stack, followed by one
 * per fluid stack.
 */
package dalvevio.ultimatetweaks.integration.rei;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.basic.BasicDisplay;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.api.common.util.EntryIngredients;

import dalvevio.ultimatetweaks.transformation.view.TransformationView;

import net.neoforged.neoforge.fluids.FluidStack;

/**
 * Display de REI para una {@link TransformationView}: sus ítems y fluidos de entrada y salida,
 * mostrado en la categoría de su familia.
 */
public class TransformationReiDisplay extends BasicDisplay {

	private final TransformationView view;

	public TransformationReiDisplay(final TransformationView view) {
		// The ingredient lists are built by static helpers because they must exist before super
		// runs. The display id is the view's id.
		super(inputs(view), outputs(view), Optional.of(view.id()));
		this.view = view;
	}

	public TransformationView view() {
		return this.view;
	}

	@Override
	public CategoryIdentifier<?> getCategoryIdentifier() {
		return TransformationReiCategory.identifier(this.view.kind());
	}

	private static List<EntryIngredient> inputs(final TransformationView view) {
		final List<EntryIngredient> entries = new ArrayList<>();
		// Each inner list holds the alternatives for a single slot, so it becomes one ingredient
		// rather than several.
		view.itemInputs().forEach(stacks -> entries.add(EntryIngredients.ofItemStacks(stacks)));
		view.fluidInputs().forEach(stacks -> entries.add(fluids(stacks)));
		return entries;
	}

	private static List<EntryIngredient> outputs(final TransformationView view) {
		final List<EntryIngredient> entries = new ArrayList<>();
		view.itemOutputs().forEach(stack -> entries.add(EntryIngredients.of(stack)));
		// Each fluid output is wrapped in a one-element list so the same fluids conversion serves
		// both inputs and outputs.
		view.fluidOutputs().forEach(stack -> entries.add(fluids(List.of(stack))));
		return entries;
	}

	/**
	 * Each stack keeps its amount and uses the custom fluid renderer instead of REI's default one.
	 */
	private static EntryIngredient fluids(final List<FluidStack> stacks) {
		final List<EntryStack<?>> entries = new ArrayList<>();
		stacks.forEach(stack -> entries.add(TransformationReiFluidRenderer.stack(stack.getFluid(), stack.getAmount())));
		return EntryIngredient.of(entries);
	}
}
