/*
 * Turns every recipe of one TransformationKind into a flat display record. of() fetches all
 * recipes of the matching type from the RecipeManager and passes each one to a per-kind builder.
 * The builder expands ingredients into candidate stacks and attaches translatable notes. The
 * static constants together with slotX and slotY place inputs and outputs on a three-column grid
 * of 18-pixel slots. No views are built while Transformations.enabled() is false.
 */
package dalvevio.ultimatetweaks.transformation.view;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dalvevio.ultimatetweaks.transformation.Transformations;
import dalvevio.ultimatetweaks.transformation.recipe.BlockExplosionRecipe;
import dalvevio.ultimatetweaks.transformation.recipe.FluidToFluidRecipe;
import dalvevio.ultimatetweaks.transformation.recipe.ItemInFluidRecipe;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.neoforge.common.crafting.SizedIngredient;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.FluidIngredient;

public record TransformationView(
        TransformationKind kind,
        ResourceLocation id,
        List<List<ItemStack>> itemInputs,
        List<List<FluidStack>> fluidInputs,
        List<ItemStack> itemOutputs,
        List<FluidStack> fluidOutputs,
        List<Component> notes) {
    public static final int WIDTH = 150;
    public static final int HEIGHT = 58;
    public static final int SLOT = 18;
    public static final int COLUMNS = 3;
    public static final int INPUT_X = 4;
    public static final int OUTPUT_X = 92;
    public static final int SLOTS_Y = 4;
    public static final int ARROW_X = 62;
    public static final int ARROW_Y = 12;
    public static final int NOTES_Y = 42;
    public static final int NOTE_HEIGHT = 9;

    /**
     * Caps how many blocks from a tag are shown in a block explosion's input slot.
     */
    private static final int TAG_BLOCK_LIMIT = 12;

    /**
     * The column is index mod 3. With base OUTPUT_X = 92, index 4 lands at 92 + 1 * 18 = 110.
     */
    public static int slotX(int base, int index) {
        return base + (index % COLUMNS) * SLOT;
    }

    /**
     * The row is index / 3, so index 4 sits on row 1 at y = 4 + 18 = 22.
     */
    public static int slotY(int index) {
        return SLOTS_Y + (index / COLUMNS) * SLOT;
    }

    /**
     * Returns a fresh list in the order the recipe manager gives. It is empty when transformations
     * are disabled.
     */
    public static List<TransformationView> of(TransformationKind kind, RecipeManager recipes) {
        if (!Transformations.enabled()) {
            return List.of();
        }
        List<TransformationView> views = new ArrayList<>();
        // BURNING and ITEM_EXPLOSION share the generic item builder and differ only in kind and
        // note key. The other kinds need their own builders for fluids, catalysts or blocks.
        switch (kind) {
            case ITEM_IN_FLUID ->
                recipes.getAllRecipesFor(Transformations.ITEM_IN_FLUID.get())
                        .forEach(recipe -> views.add(itemInFluid(recipe.id(), recipe.value())));
            case FLUID_TO_FLUID ->
                recipes.getAllRecipesFor(Transformations.FLUID_TO_FLUID.get())
                        .forEach(recipe -> views.add(fluidToFluid(recipe.id(), recipe.value())));
            case BURNING ->
                recipes.getAllRecipesFor(Transformations.BURNING.get())
                        .forEach(recipe -> views.add(itemToItems(kind, recipe.id(),
                                recipe.value().ingredient(), recipe.value().results(), note("burning"))));
            case ITEM_EXPLOSION ->
                recipes.getAllRecipesFor(Transformations.ITEM_EXPLOSION.get())
                        .forEach(recipe -> views.add(itemToItems(kind, recipe.id(),
                                recipe.value().ingredient(), recipe.value().results(), note("item_explosion"))));
            case BLOCK_EXPLOSION ->
                recipes.getAllRecipesFor(Transformations.BLOCK_EXPLOSION.get())
                        .forEach(recipe -> views.add(blockExplosion(recipe.id(), recipe.value())));
            default -> {
            }
        }
        return views;
    }

    private static TransformationView itemInFluid(ResourceLocation id, ItemInFluidRecipe recipe) {
        List<Component> notes = new ArrayList<>();
        // The duration is divided by 20 (ticks per second) and shown with one decimal, so 50
        // becomes "2.5".
        notes.add(Component.translatable(noteKey("duration"),
                String.format("%.1f", recipe.duration() / 20f)));
        // The chance note appears only when the chance is above zero. The fraction becomes a
        // rounded percent, so 0.255 shows 26.
        if (recipe.consumeFluidChance() > 0f) {
            notes.add(Component.translatable(noteKey("consume_chance"),
                    Math.round(recipe.consumeFluidChance() * 100f)));
        }
        return new TransformationView(TransformationKind.ITEM_IN_FLUID, id,
                List.of(stacks(recipe.ingredient())),
                List.of(fluidStacks(recipe.fluid())),
                recipe.results(), List.of(), notes);
    }

    private static TransformationView fluidToFluid(ResourceLocation id, FluidToFluidRecipe recipe) {
        // Each catalyst becomes its own input slot holding that catalyst's matching items.
        List<List<ItemStack>> catalysts = recipe.catalysts().stream()
                .map(TransformationView::stacks)
                .toList();
        return new TransformationView(TransformationKind.FLUID_TO_FLUID, id,
                catalysts, List.of(fluidStacks(recipe.fluid())),
                List.of(), List.of(recipe.result()), List.of(note("fluid_to_fluid")));
    }

    private static TransformationView itemToItems(TransformationKind kind, ResourceLocation id,
            SizedIngredient ingredient, List<ItemStack> results, Component note) {
        return new TransformationView(kind, id, List.of(stacks(ingredient)), List.of(),
                results, List.of(), List.of(note));
    }

    private static TransformationView blockExplosion(ResourceLocation id, BlockExplosionRecipe recipe) {
        List<ItemStack> blocks = new ArrayList<>();
        // A single block takes priority over a tag. If there is neither, or the tag is not in the
        // block registry, the list stays empty.
        if (recipe.single() != null) {
            blocks.add(new ItemStack(recipe.single()));
        } else if (recipe.tag() != null) {
            BuiltInRegistries.BLOCK.getTag(recipe.tag()).ifPresent(tag -> tag.stream()
                    .limit(TAG_BLOCK_LIMIT)
                    .map(holder -> new ItemStack(holder.value()))
                    .forEach(blocks::add));
        }
        // Blocks without an item form produce empty stacks, and those are dropped here.
        blocks.removeIf(ItemStack::isEmpty);
        List<Component> notes = new ArrayList<>();
        notes.add(note("block_explosion"));
        if (recipe.replaceDrops()) {
            notes.add(note("replace_drops"));
        }
        return new TransformationView(TransformationKind.BLOCK_EXPLOSION, id,
                blocks.isEmpty() ? List.of() : List.of(blocks),
                List.of(), recipe.results(), List.of(), notes);
    }

    /**
     * Expands the ingredient into its matching stacks and leaves out empty ones.
     */
    private static List<ItemStack> stacks(SizedIngredient ingredient) {
        return Arrays.stream(ingredient.getItems())
                .filter(stack -> !stack.isEmpty())
                .toList();
    }

    private static List<FluidStack> fluidStacks(FluidIngredient ingredient) {
        return Arrays.stream(ingredient.getStacks())
                .filter(stack -> !stack.isEmpty())
                .map(stack -> stack.copyWithAmount(1000))
                .toList();
    }

    /**
     * For example, "burning" becomes view.ultimatetweaks.transformation.burning.
     */
    private static String noteKey(String name) {
        return "view.ultimatetweaks.transformation." + name;
    }

    private static Component note(String name) {
        return Component.translatable(noteKey(name));
    }
}
