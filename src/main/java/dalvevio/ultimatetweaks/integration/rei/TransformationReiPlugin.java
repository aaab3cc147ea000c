package dalvevio.ultimatetweaks.integration.rei;

import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.common.util.EntryStacks;
import me.shedaniel.rei.forge.REIPluginClient;

import dalvevio.ultimatetweaks.transformation.Transformations;
import dalvevio.ultimatetweaks.transformation.view.TransformationKind;
import dalvevio.ultimatetweaks.transformation.view.TransformationView;

import net.minecraft.client.Minecraft;

/**
 * Registra en REI una categoría por familia de transformación y sus displays a partir de las
 * recetas del gestor de recetas. Si las transformaciones están desactivadas no registra nada.
 */
@REIPluginClient
public class TransformationReiPlugin implements REIClientPlugin {

	@Override
	public void registerCategories(final CategoryRegistry registry) {
		// No categories are registered while transformations are disabled. registerDisplays checks
		// the same flag.
		if (!Transformations.enabled()) {
			return;
		}
		for (final TransformationKind kind : TransformationKind.values()) {
			registry.add(new TransformationReiCategory(kind));
			// Los catalizadores de la familia se muestran como estaciones de trabajo de su categoría.
			kind.catalystItems().forEach(item ->
				registry.addWorkstations(TransformationReiCategory.identifier(kind), EntryStacks.of(item)));
			// Fluid catalysts are shown as 1000 units, one NeoForge bucket.
			kind.catalystFluids().forEach(fluid ->
				registry.addWorkstations(
					TransformationReiCategory.identifier(kind),
					TransformationReiFluidRenderer.stack(fluid, 1000L)));
		}
	}

	@Override
	public void registerDisplays(final DisplayRegistry registry) {
		// With no client level loaded, no displays are registered.
		if (!Transformations.enabled() || Minecraft.getInstance().level == null) {
			return;
		}
		for (final TransformationKind kind : TransformationKind.values()) {
			// One display is added per view, and each view goes to its own kind's category.
			for (final TransformationView view : TransformationView.of(kind, registry.getRecipeManager())) {
				registry.add(new TransformationReiDisplay(view));
			}
		}
	}
}
