/*
 * Hooks the transformation schemas into KubeJS in two steps. registerRecipeSchemas ties each
 * schema to an id under the ultimatetweaks namespace. registerRecipeMappings then gives those same
 * ids short script names, so renaming a path in one method means renaming it in the other as well.
 */
package dalvevio.ultimatetweaks.integration.kubejs;

import dev.latvian.mods.kubejs.plugin.KubeJSPlugin;
import dev.latvian.mods.kubejs.recipe.schema.RecipeMappingRegistry;
import dev.latvian.mods.kubejs.recipe.schema.RecipeNamespace;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchemaRegistry;

import net.minecraft.resources.ResourceLocation;

/**
 * KubeJS integration entry point. Registers the transformation recipe schemas and their script
 * function names.
 */
public class UltimateTweaksKubeJSPlugin implements KubeJSPlugin {

    /**
     * Builds ultimatetweaks:<path>, which matches the namespace used when the schemas are
     * registered.
     */
    private static ResourceLocation id(final String path) {
        return ResourceLocation.fromNamespaceAndPath("ultimatetweaks", path);
    }

    @Override
    public void registerRecipeSchemas(final RecipeSchemaRegistry registry) {
        // Each path registered here, combined with the namespace, becomes the id that the mappings
        // below refer to.
        final RecipeNamespace namespace = registry.namespace("ultimatetweaks");
        namespace.register("item_in_fluid", TransformationSchemas.ITEM_IN_FLUID);
        namespace.register("fluid_to_fluid", TransformationSchemas.FLUID_TO_FLUID);
        namespace.register("burning", TransformationSchemas.BURNING);
        namespace.register("item_explosion", TransformationSchemas.ITEM_EXPLOSION);
        namespace.register("block_explosion", TransformationSchemas.BLOCK_EXPLOSION);
    }

    /**
     * Each short name points at the id of the matching schema; for example, transformationBurning
     * resolves to ultimatetweaks:burning.
     */
    @Override
    public void registerRecipeMappings(final RecipeMappingRegistry registry) {
        // Short names scripts can use for these recipe types.
        registry.register("transformationItemInFluid", id("item_in_fluid"));
        registry.register("transformationFluidToFluid", id("fluid_to_fluid"));
        registry.register("transformationBurning", id("burning"));
        registry.register("transformationItemExplosion", id("item_explosion"));
        registry.register("transformationBlockExplosion", id("block_explosion"));
    }
}
