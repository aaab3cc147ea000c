// Stand-in for EMI's EmiRecipe.
package dev.emi.emi.api.recipe;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

/**
 * Lacks EMI's default methods such as getCatalysts and supportsRecipeTree.
 */
public interface EmiRecipe {
    EmiRecipeCategory getCategory();
    @Nullable
    ResourceLocation getId();
    List<EmiIngredient> getInputs();
    List<EmiStack> getOutputs();
    int getDisplayWidth();
    int getDisplayHeight();
    void addWidgets(WidgetHolder widgets);
}
