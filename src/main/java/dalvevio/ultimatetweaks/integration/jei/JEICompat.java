/*
 * Exposes the mod's transformation recipes in JEI as one category per TransformationKind. JEI
 * calls registerCategories first, which builds each category and stores it in the categories map.
 * registerRecipes and registerRecipeCatalysts then read that shared map by kind, so they only act
 * for kinds that were registered. All three methods return early when Transformations.enabled() is
 * false. Recipes are read from the client level's recipe manager, so none are added while no level
 * is loaded.
 */
package dalvevio.ultimatetweaks.integration.jei;

import java.util.EnumMap;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.neoforge.NeoForgeTypes;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import dalvevio.ultimatetweaks.transformation.Transformations;
import dalvevio.ultimatetweaks.transformation.view.TransformationKind;
import dalvevio.ultimatetweaks.transformation.view.TransformationView;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

/**
 * JEI integration entry point. Discovered automatically via {@link JeiPlugin}; loaded within the
 * client.
 *
 * <p>Registers one recipe category per {@link TransformationKind}, populated from {@link
 * TransformationView}.
 */
@JeiPlugin
public class JEICompat implements IModPlugin {

    /** The category registered for each transformation kind. */
    private final Map<TransformationKind, TransformationJeiCategory> categories =
            new EnumMap<>(TransformationKind.class);

    @Override
    public ResourceLocation getPluginUid() {
        return ResourceLocation.fromNamespaceAndPath("ultimatetweaks", "jei_plugin");
    }

    @Override
    public void registerCategories(final IRecipeCategoryRegistration registration) {
        // The feature flag gates the integration as a whole.
        if (!Transformations.enabled()) {
            return;
        }
        // Registers every kind and keeps its category, so the later phases can fetch that
        // category's recipe type.
        for (final TransformationKind kind : TransformationKind.values()) {
            final TransformationJeiCategory category =
                    new TransformationJeiCategory(registration.getJeiHelpers().getGuiHelper(), kind);
            this.categories.put(kind, category);
            registration.addRecipeCategories(category);
        }
    }

    @Override
    public void registerRecipes(final IRecipeRegistration registration) {
        if (!Transformations.enabled() || Minecraft.getInstance().level == null) {
            return;
        }
        for (final TransformationKind kind : TransformationKind.values()) {
            final TransformationJeiCategory category = this.categories.get(kind);
            // The map stays empty when registerCategories returned early, so this guard keeps a
            // null category from reaching addRecipes or addRecipeCatalyst.
            if (category == null) {
                continue;
            }
            // The views that TransformationView.of builds for this kind from the level's recipe
            // manager are attached to this category's recipe type.
            registration.addRecipes(
                    category.type(),
                    TransformationView.of(kind, Minecraft.getInstance().level.getRecipeManager()));
        }
    }

    @Override
    public void registerRecipeCatalysts(final IRecipeCatalystRegistration registration) {
        if (!Transformations.enabled()) {
            return;
        }
        for (final TransformationKind kind : TransformationKind.values()) {
            final TransformationJeiCategory category = this.categories.get(kind);
            if (category == null) {
                continue;
            }
            // Catalyst items and fluids are shown by JEI as what performs this kind's recipes, not
            // as slots inside them.
            for (final ItemStack stack : kind.catalystItems()) {
                registration.addRecipeCatalyst(VanillaTypes.ITEM_STACK, stack, category.type());
            }
            for (final Fluid fluid : kind.catalystFluids()) {
                // Fluids are shown as a 1000 mB stack, one bucket's worth, because a FluidStack
                // needs an amount.
                registration.addRecipeCatalyst(
                        NeoForgeTypes.FLUID_STACK, new FluidStack(fluid, 1000), category.type());
            }
        }
    }
}
