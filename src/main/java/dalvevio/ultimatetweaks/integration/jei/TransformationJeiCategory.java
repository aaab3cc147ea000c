/*
 * Lays out and draws the recipes of one TransformationKind in JEI; JEICompat builds one instance
 * per kind. The constructor makes the recipe type, blank background, item icon and furnace-arrow
 * drawable once, and the getters return them unchanged. setRecipe places item inputs and then
 * fluid inputs in the input column, and item outputs and then fluid outputs in the output column,
 * using the position helpers on TransformationView. draw then paints the arrow and the view's text
 * notes over that layout.
 */
package dalvevio.ultimatetweaks.integration.jei;

import java.util.List;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.neoforge.NeoForgeTypes;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import dalvevio.ultimatetweaks.transformation.view.TransformationKind;
import dalvevio.ultimatetweaks.transformation.view.TransformationView;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.FluidStack;

import org.jetbrains.annotations.Nullable;

/**
 * A plain arrow category (inputs, a vanilla furnace arrow, outputs) serving one {@link
 * TransformationKind}.
 *
 * <p>Per-recipe details are drawn as text notes below the slots. Catalysts are registered as
 * recipe catalysts rather than slots.
 */
public class TransformationJeiCategory implements IRecipeCategory<TransformationView> {

    /**
     * The arrow built in the constructor is the 24 by 17 region at u 176, v 14 of this 256x256
     * sheet.
     */
    private static final ResourceLocation ARROW_TEXTURE =
            ResourceLocation.withDefaultNamespace("textures/gui/container/furnace.png");

    private final TransformationKind kind;

    private final RecipeType<TransformationView> type;

    private final IDrawable background;

    private final IDrawable icon;

    private final IDrawable arrow;

    public TransformationJeiCategory(final IGuiHelper helper, final TransformationKind kind) {
        this.kind = kind;
        // The id is ultimatetweaks:<kind path>. JEICompat uses this same type to attach both the
        // recipes and the catalysts to this category.
        this.type = RecipeType.create("ultimatetweaks", kind.path(), TransformationView.class);
        // The background is blank, so the category takes only its size from WIDTH and HEIGHT, and
        // everything visible comes from the slots and draw.
        this.background = helper.createBlankDrawable(TransformationView.WIDTH, TransformationView.HEIGHT);
        this.icon = helper.createDrawableItemStack(kind.icon());
        // The furnace's progress arrow.
        this.arrow = helper.drawableBuilder(ARROW_TEXTURE, 176, 14, 24, 17).setTextureSize(256, 256).build();
    }

    public RecipeType<TransformationView> type() {
        return this.type;
    }

    @Override
    public RecipeType<TransformationView> getRecipeType() {
        return this.type;
    }

    @Override
    public Component getTitle() {
        return this.kind.title();
    }

    @Override
    public IDrawable getBackground() {
        return this.background;
    }

    @Override
    public IDrawable getIcon() {
        return this.icon;
    }

    @Override
    @Nullable
    public ResourceLocation getRegistryName(final TransformationView view) {
        // JEI takes each recipe's id from its view; the annotation allows null.
        return view.id();
    }

    @Override
    public void setRecipe(
            final IRecipeLayoutBuilder builder, final TransformationView view, final IFocusGroup focuses) {
        // The index carries on from item inputs into fluid inputs. With two item inputs, the first
        // fluid input is placed at index 2 and never shares a position with an item.
        int i = 0;
        // Each input slot gets a list of alternative stacks rather than a single stack.
        for (final List<ItemStack> options : view.itemInputs()) {
            builder.addSlot(RecipeIngredientRole.INPUT, TransformationView.slotX(TransformationView.INPUT_X, i),
                    TransformationView.slotY(i))
                    .addIngredients(VanillaTypes.ITEM_STACK, options);
            i++;
        }
        for (final List<FluidStack> options : view.fluidInputs()) {
            builder.addSlot(RecipeIngredientRole.INPUT, TransformationView.slotX(TransformationView.INPUT_X, i),
                    TransformationView.slotY(i))
                    .addIngredients(NeoForgeTypes.FLUID_STACK, options);
            i++;
        }

        // Outputs restart at index 0 because they sit in their own column at OUTPUT_X.
        i = 0;
        // Each output slot holds exactly one stack, not a list of options.
        for (final ItemStack result : view.itemOutputs()) {
            builder.addSlot(RecipeIngredientRole.OUTPUT, TransformationView.slotX(TransformationView.OUTPUT_X, i),
                    TransformationView.slotY(i))
                    .addIngredient(VanillaTypes.ITEM_STACK, result);
            i++;
        }
        for (final FluidStack result : view.fluidOutputs()) {
            builder.addSlot(RecipeIngredientRole.OUTPUT, TransformationView.slotX(TransformationView.OUTPUT_X, i),
                    TransformationView.slotY(i))
                    .addIngredient(NeoForgeTypes.FLUID_STACK, result);
            i++;
        }
    }

    @Override
    public void draw(
            final TransformationView view,
            final IRecipeSlotsView slots,
            final GuiGraphics graphics,
            final double mouseX,
            final double mouseY) {
        // The arrow is drawn at fixed coordinates and does not depend on the view.
        this.arrow.draw(graphics, TransformationView.ARROW_X, TransformationView.ARROW_Y);

        int line = 0;
        // Notes stack downward from NOTES_Y and line up with the inputs at INPUT_X, so the third
        // note sits at NOTES_Y + 2 * NOTE_HEIGHT. The final false draws the text without a shadow.
        for (final Component note : view.notes()) {
            graphics.drawString(Minecraft.getInstance().font, note, TransformationView.INPUT_X,
                    TransformationView.NOTES_Y + line * TransformationView.NOTE_HEIGHT, NOTE_COLOR, false);
            line++;
        }
    }

    /** Grey note text. */
    private static final int NOTE_COLOR = 0xFF808080;
}
