// Stand-in for JEI's plugin loading: runs the plugins' phases and keeps what they registered.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

public final class JeiHost implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration, IJeiHelpers, IGuiHelper {
    public final List<ResourceLocation> uids = new ArrayList<>();
    public final List<IRecipeCategory<?>> categories = new ArrayList<>();
    public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<Object>> catalysts = new LinkedHashMap<>();

    public record Slot(RecipeIngredientRole role, int x, int y, List<Object> ingredients) implements IRecipeSlotBuilder {
        public <I> IRecipeSlotBuilder addIngredients(IIngredientType<I> type, List<I> list) { ingredients.addAll(list); return this; }
        public <I> IRecipeSlotBuilder addIngredient(IIngredientType<I> type, I ingredient) { ingredients.add(ingredient); return this; }
    }

    public record Drawable(@Nullable ResourceLocation texture, @Nullable ItemStack stack, int u, int v, int width, int height,
            int textureWidth, int textureHeight) implements IDrawable, IDrawableBuilder {
        public int getWidth() { return width; }
        public int getHeight() { return height; }
        public IDrawableBuilder setTextureSize(int w, int h) { return new Drawable(texture, stack, u, v, width, height, w, h); }
        public IDrawable build() { return this; }

        public void draw(GuiGraphics graphics, int x, int y) {
            // Blank and item stack drawables draw nothing here, where JEI's item stack drawable
            // renders the item.
            if (texture != null) graphics.blit(texture, x, y, u, v, width, height, textureWidth, textureHeight);
        }
    }

    /**
     * Runs only the category, recipe and catalyst phases, in JEI's order; JEI also runs subtype,
     * ingredient, transfer handler, GUI handler, advanced and runtime phases.
     */
    public static JeiHost run(List<IModPlugin> plugins) {
        JeiHost host = new JeiHost();
        plugins.forEach(plugin -> host.uids.add(plugin.getPluginUid()));
        plugins.forEach(plugin -> plugin.registerCategories(host));
        plugins.forEach(plugin -> plugin.registerRecipes(host));
        plugins.forEach(plugin -> plugin.registerRecipeCatalysts(host));
        return host;
    }

    public static <T> List<Slot> layout(IRecipeCategory<T> category, T recipe) {
        List<Slot> slots = new ArrayList<>();
        category.setRecipe((role, x, y) -> {
            Slot slot = new Slot(role, x, y, new ArrayList<>());
            slots.add(slot);
            return slot;
        }, recipe, new IFocusGroup() {});
        return slots;
    }

    public static <T> GuiGraphics draw(IRecipeCategory<T> category, T recipe) {
        GuiGraphics graphics = new GuiGraphics();
        category.draw(recipe, new IRecipeSlotsView() {}, graphics, 0, 0);
        return graphics;
    }

    /**
     * Duplicate recipe types are all kept; JEI throws when a category's recipe type is already
     * registered.
     */
    public void addRecipeCategories(IRecipeCategory<?>... added) { categories.addAll(List.of(added)); }
    public IJeiHelpers getJeiHelpers() { return this; }
    public IGuiHelper getGuiHelper() { return this; }
    public <T> void addRecipes(RecipeType<T> type, List<T> list) { recipes.computeIfAbsent(type, t -> new ArrayList<>()).addAll(list); }

    public <T> void addRecipeCatalyst(IIngredientType<T> type, T ingredient, RecipeType<?>... types) {
        for (RecipeType<?> t : types) catalysts.computeIfAbsent(t, k -> new ArrayList<>()).add(ingredient);
    }

    public IDrawableBuilder drawableBuilder(ResourceLocation texture, int u, int v, int width, int height) {
        return new Drawable(texture, null, u, v, width, height, 256, 256);
    }

    public IDrawable createBlankDrawable(int width, int height) { return new Drawable(null, null, 0, 0, width, height, 0, 0); }
    public IDrawable createDrawableItemStack(ItemStack stack) { return new Drawable(null, stack, 0, 0, 16, 16, 0, 0); }
}
