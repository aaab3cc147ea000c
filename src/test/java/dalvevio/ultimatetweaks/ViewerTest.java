/*
 * Checks what the mod registers with KubeJS, JEI, REI, EMI, Jade and FTB Library in a client game
 * started once with all of these and no common config. The launched game collects each plugin's
 * registrations: schemas and mappings, categories, recipes or displays, catalysts or workstations,
 * Jade ids and resource packs. The tests read those collections back. For the fluid_to_fluid view,
 * they lay out or draw one recipe in JEI, REI and EMI and compare coordinates, which line up
 * across all three viewers.
 */
package dalvevio.ultimatetweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import dalvevio.ultimatetweaks.integration.rei.TransformationReiDisplay;
import dalvevio.ultimatetweaks.integration.rei.TransformationReiFluidRenderer;
import dalvevio.ultimatetweaks.transformation.view.TransformationKind;
import dalvevio.ultimatetweaks.transformation.view.TransformationView;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.latvian.mods.kubejs.recipe.RecipeKey;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchema;
import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.widgets.Tooltip;
import me.shedaniel.rei.api.client.gui.widgets.TooltipContext;
import me.shedaniel.rei.api.common.entry.EntryStack;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.EmiHost;
import standin.JeiHost;
import standin.Launcher;

/** The KubeJS, JEI, REI, EMI and Jade plugins in their hosts, and the FTB Library sidebar pack. */
class ViewerTest {
    @TempDir
    static Path gameDir;
    static Launcher host;

    @BeforeAll
    static void start() throws Exception {
        host = TestHost.launch(gameDir, null, "--mods", "kubejs,jei,roughlyenoughitems,emi,jade,ftblibrary");
    }

    /**
     * Takes the first view of the kind from the client level's recipes; it needs a loaded client
     * level and throws if that kind has no recipe.
     */
    static TransformationView view(TransformationKind kind) {
        return TransformationView.of(kind, Minecraft.getInstance().level.getRecipeManager()).get(0);
    }

    /**
     * Compares ingredients and entries by their string form, such as "1 minecraft:tnt".
     */
    static List<String> names(List<?> values) {
        return values.stream().map(Object::toString).toList();
    }

    @Test
    void kubejsSchemasAndMappingsAreRegisteredUnderTheModNamespace() {
        assertEquals(5, host.kubejs.schemas.keySet().stream().filter(id -> id.getNamespace().equals("ultimatetweaks")).count());
        assertEquals(5, host.kubejs.mappings.size());
        // Every mapping points to a schema that is actually registered.
        host.kubejs.mappings.values().forEach(id -> assertTrue(host.kubejs.schemas.containsKey(id), id.toString()));
        RecipeSchema itemInFluid = host.kubejs.schemas.get(ResourceLocation.parse("ultimatetweaks:item_in_fluid"));
        // The constructor takes results, ingredient and fluid in this order; the keys fetched by
        // index 3 and 4 below depend on that key order.
        assertEquals(List.of("results", "ingredient", "fluid"), names(itemInFluid.constructorKeys()));
        RecipeKey<?> duration = itemInFluid.keys().get(3);
        assertEquals(List.of("duration", 20), List.of(duration.name(), duration.defaultValue()));
        assertTrue(duration.isOptional() && duration.isAlwaysWrite());
        // The consume-chance key answers to both function names.
        assertEquals(List.of("consumeFluidChance", "consumeChance"), itemInFluid.keys().get(4).getFunctionNames());
    }

    @Test
    @SuppressWarnings("unchecked")
    void jeiGetsTheCategoriesRecipesCatalystsAndLayout() {
        assertEquals(5, host.jei.categories.size());
        for (TransformationKind kind : TransformationKind.values()) {
            RecipeType<TransformationView> type = RecipeType.create("ultimatetweaks", kind.path(), TransformationView.class);
            // Block explosion has two recipes (by id and by tag) and each other kind has one, six
            // in all, matching the six recipes loaded from the datapack.
            assertEquals(kind == TransformationKind.BLOCK_EXPLOSION ? 2 : 1, host.jei.recipes.get(type).size(), kind.path());
        }
        // Three items and 1000 of lava act as catalysts for burning.
        assertEquals(List.of("1 minecraft:lava_bucket", "1 minecraft:flint_and_steel", "1 minecraft:fire_charge", "1000 minecraft:lava"),
                names(host.jei.catalysts.get(RecipeType.create("ultimatetweaks", "burning", TransformationView.class))));
        assertEquals(List.of("1 minecraft:tnt"), names(host.jei.catalysts.get(RecipeType.create("ultimatetweaks", "block_explosion", TransformationView.class))));

        // Index 1 is the fluid_to_fluid category, so this depends on the order in which the
        // categories are registered.
        IRecipeCategory<TransformationView> fluidToFluid = (IRecipeCategory<TransformationView>) host.jei.categories.get(1);
        List<JeiHost.Slot> slots = JeiHost.layout(fluidToFluid, view(TransformationKind.FLUID_TO_FLUID));
        // Two catalysts take input slots 0 and 1, so the fluid is slot 2; the result starts the output column.
        assertEquals(List.of(RecipeIngredientRole.INPUT, 40, 4, "1000 minecraft:water"),
                List.of(slots.get(2).role(), slots.get(2).x(), slots.get(2).y(), slots.get(2).ingredients().get(0).toString()));
        assertEquals(List.of(RecipeIngredientRole.OUTPUT, 92, 4), List.of(slots.get(3).role(), slots.get(3).x(), slots.get(3).y()));
        GuiGraphics drawn = JeiHost.draw(fluidToFluid, view(TransformationKind.FLUID_TO_FLUID));
        assertEquals(List.of(62, 12), drawn.calls.get(0).args().subList(1, 3));
        // The first draw call is at (62, 12) and the second at (4, 42); the EMI test expects its
        // texture and text at the same places.
        assertEquals(List.of(4, 42), drawn.calls.get(1).args().subList(1, 3));
    }

    @Test
    void reiGetsCategoriesWithWorkstationsDisplaysAndWidgetsInPlace() {
        assertEquals(5, host.rei.categories.size());
        // The third registered category is burning; indexing the key set relies on the host
        // keeping insertion order.
        List<EntryStack<?>> burning = host.rei.workstations.get(host.rei.categories.keySet().toArray()[2]);
        assertEquals(4, burning.size());
        // The fourth workstation is the lava entry, drawn by the shared fluid renderer.
        assertSame(TransformationReiFluidRenderer.INSTANCE, burning.get(3).getRenderer());
        assertEquals(6, host.rei.displays.size());
        host.rei.displays.forEach(display -> {
            // Each display goes to the category whose id equals its kind's id, and that category
            // is registered.
            assertEquals(((TransformationReiDisplay) display).view().kind().id(), display.getCategoryIdentifier().getIdentifier());
            assertTrue(host.rei.categories.containsKey(display.getCategoryIdentifier()));
        });

        TransformationReiDisplay fluidToFluid = (TransformationReiDisplay) host.rei.displays.stream()
                .filter(d -> ((TransformationReiDisplay) d).view().kind() == TransformationKind.FLUID_TO_FLUID).findFirst().orElseThrow();
        List<Point> points = host.rei.widgets(fluidToFluid, 10, 20).stream().map(w -> w.point).toList();
        // With the origin at (10, 20), each point is the JEI layout shifted by it: slots (4, 4),
        // (22, 4), (40, 4) and (92, 4) become (14, 24), (32, 24), (50, 24) and (102, 24), the
        // drawing at (62, 12) becomes (72, 32), and the text at (4, 42) becomes (14, 62). The
        // first point is the origin itself.
        assertEquals(List.of(new Point(10, 20), new Point(14, 24), new Point(32, 24), new Point(50, 24), new Point(72, 32),
                new Point(102, 24), new Point(14, 62)), points);
    }

    @Test
    void reiFluidRendererTintsWaterBlueAndNamesTheFluid() {
        // Registers a still texture and a tint of 0xFF000000 for water; the drawn colour below is
        // blue all the same, so water's colour does not come from this tint.
        IClientFluidTypeExtensions.REGISTERED.put(Fluids.WATER, new IClientFluidTypeExtensions() {
            @Override
            public ResourceLocation getStillTexture() { return ResourceLocation.parse("block/water_still"); }

            @Override
            public int getTintColor() { return 0xFF000000; }
        });
        EntryStack<dev.architectury.fluid.FluidStack> water = TransformationReiFluidRenderer.stack(Fluids.WATER, 1000);
        GuiGraphics graphics = new GuiGraphics();
        water.render(graphics, new Rectangle(0, 0, 18, 18), 0, 0, 0);
        List<Object> args = graphics.calls.get(0).args();
        // Worked numbers: the 18 by 18 rectangle is inset by 1 on every side, giving a 16 by 16
        // quad at (1, 1).
        assertEquals(List.of(1, 1, 16, 16), args.subList(0, 4));
        // The colour arguments are the red, green and blue bytes scaled to the 0 to 1 range, with
        // alpha 1.
        assertEquals(List.of(0x3F / 255f, 0x76 / 255f, 0xE4 / 255f, 1f), args.subList(5, 9));
        Tooltip tooltip = TransformationReiFluidRenderer.INSTANCE.getTooltip(water, TooltipContext.of(new Point(3, 4)));
        // The tooltip holds the water block's translation key.
        assertEquals(List.of("block.minecraft.water"), names(tooltip.lines()));
    }

    @Test
    void emiGetsCategoriesWorkstationsAndOneRecipePerViewWithItsWidgets() {
        assertEquals(5, host.emi.categories.size());
        // As in REI, the third category (burning) has four workstations.
        assertEquals(4, host.emi.workstations.get(host.emi.categories.get(2)).size());
        assertEquals(6, host.emi.recipes.size());
        for (EmiRecipe recipe : host.emi.recipes) {
            // Each recipe id path begins with its category's path between slashes.
            assertTrue(recipe.getId().getPath().startsWith("/" + recipe.getCategory().getId().getPath() + "/"), recipe.getId().toString());
        }
        EmiRecipe fluidToFluid = host.emi.recipes.stream().filter(r -> r.getId().getPath().startsWith("/fluid_to_fluid/")).findFirst().orElseThrow();
        EmiHost.Widgets widgets = EmiHost.widgets(fluidToFluid);
        assertEquals(List.of(List.of(4, 4), List.of(22, 4), List.of(40, 4), List.of(92, 4)),
                widgets.slots.stream().map(s -> List.of(s.x, s.y)).toList());
        // The output slot points back to its own recipe.
        assertSame(fluidToFluid, widgets.slots.get(3).getRecipe());
        assertEquals(List.of(62, 12), List.of(widgets.textures.get(0).x(), widgets.textures.get(0).y()));
        assertEquals(List.of(4, 42), List.of(widgets.texts.get(0).x(), widgets.texts.get(0).y()));
    }

    @Test
    void jadePluginLoadsWithItsUid() {
        assertEquals(List.of(ResourceLocation.parse("ultimatetweaks:jade_plugin")), host.jade.uids);
    }

    @Test
    void ftbLibraryGetsTheSidebarPackInsteadOfTheInventoryButton() {
        // FTB Library without FTB Essentials: the sidebar pack is registered and the inventory
        // screen draws nothing for the trash can.
        assertTrue(host.packs.stream().anyMatch(p -> p.getId().equals("mod/ultimatetweaks:resourcepacks/trash_can_sidebar")));
        assertTrue(ClientTweaksTest.render(new net.minecraft.client.gui.screens.inventory.InventoryScreen(host.player)).calls.isEmpty());
    }
}
