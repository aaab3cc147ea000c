package dalvevio.ultimatetweaks.integration.rei;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.Renderer;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.client.gui.widgets.Widgets;
import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.util.EntryStacks;

import dalvevio.ultimatetweaks.transformation.view.TransformationKind;
import dalvevio.ultimatetweaks.transformation.view.TransformationView;

import net.minecraft.network.chat.Component;

/**
 * Categoría de REI de una familia de transformación: entradas, una flecha y salidas, con las notas
 * de la receta debajo. Sigue la misma disposición que las categorías de JEI y EMI.
 */
public class TransformationReiCategory implements DisplayCategory<TransformationReiDisplay> {

	/** Texto gris opaco para las notas, como en JEI y EMI. */
	private static final int NOTE_COLOR = 0xFF808080;

	private final TransformationKind kind;

	private final CategoryIdentifier<TransformationReiDisplay> identifier;

	public TransformationReiCategory(final TransformationKind kind) {
		this.kind = kind;
		this.identifier = identifier(kind);
	}

	/**
	 * The identifier comes from the kind's id, so the plugin and every display of that kind get an
	 * equal identifier without holding the category.
	 */
	public static CategoryIdentifier<TransformationReiDisplay> identifier(final TransformationKind kind) {
		return CategoryIdentifier.of(kind.id());
	}

	@Override
	public CategoryIdentifier<? extends TransformationReiDisplay> getCategoryIdentifier() {
		return this.identifier;
	}

	@Override
	public Component getTitle() {
		return this.kind.title();
	}

	@Override
	public Renderer getIcon() {
		return EntryStacks.of(this.kind.icon());
	}

	@Override
	public int getDisplayWidth(final TransformationReiDisplay display) {
		return TransformationView.WIDTH;
	}

	@Override
	public int getDisplayHeight() {
		return TransformationView.HEIGHT;
	}

	@Override
	public List<Widget> setupDisplay(final TransformationReiDisplay display, final Rectangle bounds) {
		final List<Widget> widgets = new ArrayList<>();
		widgets.add(Widgets.createRecipeBase(bounds));

		// The input entries are already items then fluids, so one index runs across both and the
		// first fluid follows the last item.
		final List<EntryIngredient> inputs = display.getInputEntries();
		for (int i = 0; i < inputs.size(); i++) {
			widgets.add(Widgets.createSlot(at(bounds, TransformationView.slotX(TransformationView.INPUT_X, i),
					TransformationView.slotY(i)))
					.entries(inputs.get(i))
					.markInput());
		}

		// La flecha queda entre la columna de entradas y la de salidas.
		widgets.add(Widgets.createArrow(at(bounds, TransformationView.ARROW_X, TransformationView.ARROW_Y)));

		// Outputs restart at index 0 in their own column.
		final List<EntryIngredient> outputs = display.getOutputEntries();
		for (int i = 0; i < outputs.size(); i++) {
			widgets.add(Widgets.createSlot(at(bounds, TransformationView.slotX(TransformationView.OUTPUT_X, i),
					TransformationView.slotY(i)))
					.entries(outputs.get(i))
					.markOutput());
		}

		// Notes start at NOTES_Y and step NOTE_HEIGHT, left-aligned with the inputs and without
		// shadow.
		int line = 0;
		for (final Component note : display.view().notes()) {
			widgets.add(Widgets.createLabel(at(bounds, TransformationView.INPUT_X,
					TransformationView.NOTES_Y + line * TransformationView.NOTE_HEIGHT), note)
					.leftAligned()
					.noShadow()
					.color(NOTE_COLOR));
			line++;
		}
		return widgets;
	}

	/**
	 * REI passes the display's screen bounds, so layout positions are offset by their corner. For
	 * example, the arrow in bounds at (10, 20) sits at (72, 32).
	 */
	private static Point at(final Rectangle bounds, final int x, final int y) {
		return new Point(bounds.x + x, bounds.y + y);
	}
}
