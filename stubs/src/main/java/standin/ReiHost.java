// Stand-in for REI's client host: runs the plugins and keeps what they register.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryStack;

import net.minecraft.world.item.crafting.RecipeManager;

public final class ReiHost implements CategoryRegistry, DisplayRegistry {
    public final RecipeManager recipes;
    public final Map<CategoryIdentifier<?>, DisplayCategory<?>> categories = new LinkedHashMap<>();
    public final Map<CategoryIdentifier<?>, List<EntryStack<?>>> workstations = new LinkedHashMap<>();
    public final List<Display> displays = new ArrayList<>();

    private ReiHost(RecipeManager recipes) { this.recipes = recipes; }

    /**
     * Runs only the category and display stages, categories for every plugin first, whereas REI's
     * own plugin manager also runs further stages such as entry and screen registration.
     */
    public static ReiHost run(List<REIClientPlugin> plugins, RecipeManager recipes) {
        ReiHost host = new ReiHost(recipes);
        plugins.forEach(plugin -> plugin.registerCategories(host));
        plugins.forEach(plugin -> plugin.registerDisplays(host));
        return host;
    }

    @Override
    public <T extends Display> void add(DisplayCategory<T> category) { categories.put(category.getCategoryIdentifier(), category); }

    @Override
    public <T extends Display> void addWorkstations(CategoryIdentifier<T> category, EntryStack<?>... stations) {
        workstations.computeIfAbsent(category, id -> new ArrayList<>()).addAll(List.of(stations));
    }

    @Override
    public RecipeManager getRecipeManager() { return recipes; }

    @Override
    public void add(Display display) { displays.add(display); }

    // Lays a display out in its category, within bounds of the category's size at (x, y).
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<Widget> widgets(Display display, int x, int y) {
        DisplayCategory category = categories.get(display.getCategoryIdentifier());
        return category.setupDisplay(display, new Rectangle(x, y, category.getDisplayWidth(display), category.getDisplayHeight()));
    }
}
