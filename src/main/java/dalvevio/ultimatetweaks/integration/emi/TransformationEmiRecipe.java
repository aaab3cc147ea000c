/*
 * Adapts one TransformationView into an EMI recipe. The constructor converts the view's item and
 * fluid stacks into EMI ingredients and stacks once. The getters then return those cached lists.
 * addWidgets lays out the inputs, an arrow, the outputs and the text notes using the shared layout
 * constants in TransformationView, so EMI and any other viewer built on those constants draw the
 * same grid.
 */
package dalvevio.ultimatetweaks.integration.emi;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.render.EmiTexture;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;

import java.util.ArrayList;
import java.util.List;

import dalvevio.ultimatetweaks.transformation.view.TransformationView;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.FluidStack;

import org.jetbrains.annotations.Nullable;

public class TransformationEmiRecipe implements EmiRecipe {
    /**
     * Opaque mid-gray in ARGB. The leading FF alpha keeps the text from being drawn transparent.
     */
    private static final int TEXT_COLOR = 0xFF808080;

    private final EmiRecipeCategory category;
    private final TransformationView view;
    /**
     * Item inputs come first and fluid inputs after them. addWidgets places slots by this index,
     * so the order decides where each ingredient sits.
     */
    private final List<EmiIngredient> inputs = new ArrayList<>();
    private final List<EmiStack> outputs = new ArrayList<>();

    public TransformationEmiRecipe(EmiRecipeCategory category, TransformationView view) {
        this.category = category;
        this.view = view;
        for (List<ItemStack> alternatives : view.itemInputs()) {
            // Each inner list is one slot whose alternatives EMI cycles through, rather than
            // several separate slots.
            inputs.add(EmiIngredient.of(alternatives.stream().map(EmiStack::of).toList()));
        }
        for (List<FluidStack> alternatives : view.fluidInputs()) {
            inputs.add(EmiIngredient.of(alternatives.stream()
                    .map(stack -> EmiStack.of(stack.getFluid(), stack.getAmount()))
                    .toList()));
        }
        view.itemOutputs().forEach(stack -> outputs.add(EmiStack.of(stack)));
        view.fluidOutputs().forEach(stack -> outputs.add(EmiStack.of(stack.getFluid(), stack.getAmount())));
    }

    @Override
    public EmiRecipeCategory getCategory() {
        return category;
    }

    @Nullable
    @Override
    public ResourceLocation getId() {
        // The leading slash marks this as a synthetic EMI id, and the kind path keeps ids from
        // different kinds apart. For example, view id "mod:foo" of kind path "bar" becomes
        // "mod:/bar/foo".
        return ResourceLocation.fromNamespaceAndPath(view.id().getNamespace(), "/" + view.kind().path() + "/" + view.id().getPath());
    }

    @Override
    public List<EmiIngredient> getInputs() {
        return inputs;
    }

    @Override
    public List<EmiStack> getOutputs() {
        return outputs;
    }

    @Override
    public int getDisplayWidth() {
        return TransformationView.WIDTH;
    }

    @Override
    public int getDisplayHeight() {
        return TransformationView.HEIGHT;
    }

    @Override
    public void addWidgets(WidgetHolder widgets) {
        // Input slot i and output slot i share slotY(i), so their rows line up on either side of
        // the arrow.
        for (int i = 0; i < inputs.size(); i++) {
            widgets.addSlot(inputs.get(i), TransformationView.slotX(TransformationView.INPUT_X, i),
                    TransformationView.slotY(i));
        }
        widgets.addTexture(EmiTexture.EMPTY_ARROW, TransformationView.ARROW_X, TransformationView.ARROW_Y);
        for (int i = 0; i < outputs.size(); i++) {
            widgets.addSlot(outputs.get(i), TransformationView.slotX(TransformationView.OUTPUT_X, i),
                    TransformationView.slotY(i)).recipeContext(this);
        }
        // Notes start at NOTES_Y beneath the slots, each one NOTE_HEIGHT lower than the previous.
        // With NOTE_HEIGHT 10, the third note sits at NOTES_Y + 20.
        int line = 0;
        for (Component note : view.notes()) {
            widgets.addText(note, TransformationView.INPUT_X,
                    TransformationView.NOTES_Y + line * TransformationView.NOTE_HEIGHT, TEXT_COLOR, false);
            line++;
        }
    }
}
