/*
 * Publishes transformation recipes to EMI. It makes one category per TransformationKind, registers
 * that kind's catalyst items and fluids as workstations, and wraps each matching
 * TransformationView in a TransformationEmiRecipe. Nothing is registered while transformations are
 * disabled.
 */
package dalvevio.ultimatetweaks.integration.emi;

import dev.emi.emi.api.EmiEntrypoint;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiStack;

import dalvevio.ultimatetweaks.transformation.Transformations;
import dalvevio.ultimatetweaks.transformation.view.TransformationKind;
import dalvevio.ultimatetweaks.transformation.view.TransformationView;

import net.minecraft.network.chat.Component;

@EmiEntrypoint
public class TransformationEmiPlugin implements EmiPlugin {
    @Override
    public void register(EmiRegistry registry) {
        // With transformations off, no categories are added, so EMI shows no transformation tabs.
        if (!Transformations.enabled()) {
            return;
        }

        for (TransformationKind kind : TransformationKind.values()) {
            // The anonymous subclass exists only so the category title comes from the kind's own
            // translated text.
            EmiRecipeCategory category = new EmiRecipeCategory(kind.id(), EmiStack.of(kind.icon())) {
                @Override
                public Component getName() {
                    return kind.title();
                }
            };
            registry.addCategory(category);
            kind.catalystItems().forEach(stack -> registry.addWorkstation(category, EmiStack.of(stack)));
            kind.catalystFluids().forEach(fluid -> registry.addWorkstation(category, EmiStack.of(fluid)));

            // The views are read from the recipe manager EMI supplies, so the list follows the
            // recipes loaded at that moment.
            for (TransformationView view : TransformationView.of(kind, registry.getRecipeManager())) {
                registry.addRecipe(new TransformationEmiRecipe(category, view));
            }
        }
    }
}
