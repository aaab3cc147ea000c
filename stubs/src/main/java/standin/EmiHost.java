// Stand-in for EMI's plugin loading: runs each plugin's register and keeps what it registered.
package standin;

import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.render.EmiTexture;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.widget.SlotWidget;
import dev.emi.emi.api.widget.TextWidget;
import dev.emi.emi.api.widget.TextureWidget;
import dev.emi.emi.api.widget.WidgetHolder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.crafting.RecipeManager;

public final class EmiHost implements EmiRegistry {
    public final List<EmiRecipeCategory> categories = new ArrayList<>();
    public final Map<EmiRecipeCategory, List<EmiIngredient>> workstations = new LinkedHashMap<>();
    public final List<EmiRecipe> recipes = new ArrayList<>();
    private final RecipeManager recipeManager;

    private EmiHost(RecipeManager recipeManager) { this.recipeManager = recipeManager; }

    public static EmiHost run(List<EmiPlugin> plugins, RecipeManager recipes) {
        EmiHost host = new EmiHost(recipes);
        plugins.forEach(plugin -> plugin.register(host));
        return host;
    }

    public static Widgets widgets(EmiRecipe recipe) {
        Widgets widgets = new Widgets(recipe.getDisplayWidth(), recipe.getDisplayHeight());
        recipe.addWidgets(widgets);
        return widgets;
    }

    public RecipeManager getRecipeManager() { return recipeManager; }
    public void addCategory(EmiRecipeCategory category) { categories.add(category); }
    public void addWorkstation(EmiRecipeCategory category, EmiIngredient stack) { workstations.computeIfAbsent(category, c -> new ArrayList<>()).add(stack); }
    public void addRecipe(EmiRecipe recipe) { recipes.add(recipe); }

    public static final class Widgets implements WidgetHolder {
        public final int width, height;
        public final List<SlotWidget> slots = new ArrayList<>();
        public final List<TextureWidget> textures = new ArrayList<>();
        public final List<TextWidget> texts = new ArrayList<>();

        Widgets(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() { return width; }
        public int getHeight() { return height; }
        public SlotWidget addSlot(EmiIngredient stack, int x, int y) { return add(slots, new SlotWidget(stack, x, y)); }
        public TextureWidget addTexture(EmiTexture texture, int x, int y) { return add(textures, new TextureWidget(texture, x, y)); }
        public TextWidget addText(Component text, int x, int y, int color, boolean shadow) { return add(texts, new TextWidget(text, x, y, color, shadow)); }

        private static <W> W add(List<W> list, W widget) {
            list.add(widget);
            return widget;
        }
    }
}
