/*
 * Describes to KubeJS the fields of the five transformation recipe types and how scripts build
 * them. Keys are shared between schemas: RESULTS appears in four of them, INGREDIENT in three and
 * FLUID in two. Each schema's constructor lists the positional arguments a script passes. The
 * remaining keys take their defaults or are set through their builder function names.
 */
package dalvevio.ultimatetweaks.integration.kubejs;

import dev.latvian.mods.kubejs.recipe.RecipeKey;
import dev.latvian.mods.kubejs.recipe.component.BooleanComponent;
import dev.latvian.mods.kubejs.recipe.component.FluidIngredientComponent;
import dev.latvian.mods.kubejs.recipe.component.FluidStackComponent;
import dev.latvian.mods.kubejs.recipe.component.ItemStackComponent;
import dev.latvian.mods.kubejs.recipe.component.NumberComponent;
import dev.latvian.mods.kubejs.recipe.component.SizedIngredientComponent;
import dev.latvian.mods.kubejs.recipe.component.StringComponent;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchema;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.crafting.SizedIngredient;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.FluidIngredient;

/**
 * KubeJS recipe schemas for the five transformation recipe types.
 *
 * <p>With the mod installed, {@code ServerEvents.recipes} lets scripts add these recipes.
 *
 * <p>Results are always given as a {@code results} list.
 */
public interface TransformationSchemas {

    // ---- item outputs ----

    RecipeKey<List<ItemStack>> RESULTS =
            ItemStackComponent.ITEM_STACK.instance().asList().outputKey("results");

    // ---- items in ----

    RecipeKey<SizedIngredient> INGREDIENT = SizedIngredientComponent.FLAT.instance().inputKey("ingredient");

    // ---- item_in_fluid ----

    RecipeKey<FluidIngredient> FLUID =
            FluidIngredientComponent.FLUID_INGREDIENT.instance().inputKey("fluid");

    /**
     * Defaults to 20 when a script omits it, and alwaysWrite puts that value into the recipe
     * anyway.
     */
    RecipeKey<Integer> DURATION =
            NumberComponent.INT.otherKey("duration").optional(20).alwaysWrite();

    /**
     * Defaults to 0.0. Scripts can set it through either consumeFluidChance or consumeChance.
     */
    RecipeKey<Float> CONSUME_FLUID_CHANCE = NumberComponent.FLOAT
            .otherKey("consume_fluid_chance")
            .optional(0.0f)
            .alwaysWrite()
            .functionNames("consumeFluidChance", "consumeChance");

    /**
     * Scripts pass results, ingredient and fluid in that order; duration and the consume chance
     * are optional.
     */
    RecipeSchema ITEM_IN_FLUID = new RecipeSchema(RESULTS, INGREDIENT, FLUID, DURATION, CONSUME_FLUID_CHANCE)
            .constructor(RESULTS, INGREDIENT, FLUID);

    // ---- fluid_to_fluid ----

    RecipeKey<FluidStack> RESULT_FLUID =
            FluidStackComponent.FLUID_STACK.instance().outputKey("result");

    /**
     * This is a list, so a fluid_to_fluid recipe can name several catalysts, each a sized
     * ingredient.
     */
    RecipeKey<List<SizedIngredient>> CATALYSTS =
            SizedIngredientComponent.FLAT.instance().asList().inputKey("catalysts");

    /**
     * Unlike the item schemas, the result here is a single fluid stack under the key result.
     */
    RecipeSchema FLUID_TO_FLUID = new RecipeSchema(RESULT_FLUID, FLUID, CATALYSTS)
            .constructor(RESULT_FLUID, FLUID, CATALYSTS);

    // ---- burning ----

    RecipeSchema BURNING = new RecipeSchema(RESULTS, INGREDIENT).constructor(RESULTS, INGREDIENT);

    // ---- item_explosion ----

    RecipeSchema ITEM_EXPLOSION = new RecipeSchema(RESULTS, INGREDIENT).constructor(RESULTS, INGREDIENT);

    // ---- block_explosion ----

    RecipeKey<String> BLOCK = StringComponent.STRING.instance().otherKey("block");

    /**
     * Defaults to true and is always written; scripts change it with replaceDrops.
     */
    RecipeKey<Boolean> REPLACE_DROPS = BooleanComponent.BOOLEAN
            .instance()
            .otherKey("replace_drops")
            .optional(true)
            .alwaysWrite()
            .functionNames("replaceDrops");

    /**
     * Scripts pass only results and block; the block is a plain string, not a checked block
     * reference.
     */
    RecipeSchema BLOCK_EXPLOSION =
            new RecipeSchema(RESULTS, BLOCK, REPLACE_DROPS).constructor(RESULTS, BLOCK);
}
