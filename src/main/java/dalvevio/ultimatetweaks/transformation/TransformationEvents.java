/*
 * Turns dropped items and exploded blocks into recipe results on the server. It does this when
 * items burn, sit in fluid or are caught in an explosion, driven by two event hooks that return at
 * once unless Transformations.enabled() is true. On each item tick a burning recipe is tried
 * first; if none fires, every FLUID_INTERVAL ticks the fluid at the item's position either
 * advances a timer kept in the entity's persistent data or converts a source block using catalyst
 * items lying in it. Explosions handle affected blocks before affected items. Every item craft
 * ends in finishCraft and spawn, which shrink the input and drop the results.
 */
package dalvevio.ultimatetweaks.transformation;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import dalvevio.ultimatetweaks.transformation.recipe.BlockExplosionRecipe;
import dalvevio.ultimatetweaks.transformation.recipe.BurningRecipe;
import dalvevio.ultimatetweaks.transformation.recipe.FluidToFluidRecipe;
import dalvevio.ultimatetweaks.transformation.recipe.ItemExplosionRecipe;
import dalvevio.ultimatetweaks.transformation.recipe.ItemInFluidRecipe;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.crafting.SizedIngredient;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = "ultimatetweaks")
public final class TransformationEvents {

    // Used to check how long the items has been in a fluid block
    private static final String TICKS_KEY = "ultimatetweaks_transformation_ticks";

    // Stores which id is currently being counted in the ticks one
    private static final String RECIPE_KEY = "ultimatetweaks_transformation_recipe";

    // The interval (in ticks) to check if a fluid transformation has finished
    private static final int FLUID_INTERVAL = 5;

    private TransformationEvents() {
    }

    // In this function we control burning items and fluids
    @SubscribeEvent
    public static void onEntityTick(final EntityTickEvent.Pre event) {
        if (!Transformations.enabled()) return;
        if (!(event.getEntity() instanceof ItemEntity item)) return;
        // Work is done only on the server, and never for an item already removed, such as one
        // discarded by an earlier craft this tick.
        if (!(item.level() instanceof ServerLevel level) || item.isRemoved()) return;

        // burn runs only for items on fire or in lava, and a successful burn skips the fluid check
        // for that tick; if no burning recipe matches, the fluid path still runs.
        if ((item.isOnFire() || item.isInLava()) && burn(item, level)) return;
        // Since checks happen only when tickCount is a multiple of FLUID_INTERVAL, advance adds
        // FLUID_INTERVAL ticks of progress per check.
        if (item.tickCount % FLUID_INTERVAL == 0) {
            inFluid(item, level);
        }
    }

    @SubscribeEvent
    public static void onExplosion(final ExplosionEvent.Detonate event) {
        if (!Transformations.enabled()) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        // Both lists belong to the event, so the helpers remove entries from them to stop the
        // explosion from handling those blocks or entities itself.
        explodeBlocks(level, event.getAffectedBlocks());
        explodeItems(level, event.getAffectedEntities());
    }

    private static boolean burn(final ItemEntity item, final ServerLevel level) {
        RecipeManager recipes = level.getRecipeManager();
        // Recipes are tried in the manager's order and only the first match applies.
        for (RecipeHolder<BurningRecipe> holder : recipes.getAllRecipesFor(Transformations.BURNING.get())) {
            BurningRecipe recipe = holder.value();
            if (recipe.matches(item.getItem())) {
                // Results are spawned invulnerable, so the same fire or lava that made them does
                // not destroy them.
                craftFromItem(item, level, recipe.ingredient().count(), recipe.results(), true);
                return true;
            }
        }
        return false;
    }

    private static void inFluid(final ItemEntity item, final ServerLevel level) {
        BlockPos pos = item.blockPosition();
        FluidState fluid = level.getFluidState(pos);
        // Leaving fluid drops any stored progress, so the timer restarts from zero next time.
        if (fluid.isEmpty()) {
            clearProgress(item);
            return;
        }

        RecipeManager recipes = level.getRecipeManager();
        for (RecipeHolder<ItemInFluidRecipe> holder : recipes.getAllRecipesFor(Transformations.ITEM_IN_FLUID.get())) {
            ItemInFluidRecipe recipe = holder.value();
            // The first matching recipe ends the method whether or not it completes, so no fluid
            // conversion is tried while an item recipe matches.
            if (recipe.matches(item.getItem(), fluid)) {
                // The holder id is the progress key, so switching to another recipe restarts the
                // count.
                if (advance(item, holder.id().toString(), recipe.duration())) {
                    craftInFluid(item, level, pos, fluid, recipe);
                }
                return;
            }
        }

        // No item recipe matched, so try converting a fluid source into another fluid
        if (!fluid.isSource() || !fluidToFluid(item, level, pos, fluid)) {
            // Flowing fluid, or a source that no conversion recipe could use, leaves nothing in
            // progress for this item.
            clearProgress(item);
        }
    }

    // Returns true when the process has finished
    private static boolean advance(final ItemEntity item, final String recipeId, final int duration) {
        CompoundTag data = item.getPersistentData();
        // A missing or different stored id starts at FLUID_INTERVAL. With duration 20, checks
        // store 5, 10 and 15, and the fourth reaches 20, clears the data and returns true; a
        // duration of 5 or less finishes on the first check.
        int ticks = recipeId.equals(data.getString(RECIPE_KEY)) ? data.getInt(TICKS_KEY) + FLUID_INTERVAL : FLUID_INTERVAL;

        if (ticks >= duration) {
            clearProgress(item);
            return true;
        }

        data.putString(RECIPE_KEY, recipeId);
        data.putInt(TICKS_KEY, ticks);
        return false;
    }

    private static void clearProgress(final ItemEntity item) {
        CompoundTag data = item.getPersistentData();
        // TICKS_KEY is only written alongside RECIPE_KEY, so checking RECIPE_KEY alone is enough.
        if (!data.contains(RECIPE_KEY)) return;
        data.remove(RECIPE_KEY);
        data.remove(TICKS_KEY);
    }

    private static void craftInFluid(final ItemEntity item, final ServerLevel level, final BlockPos pos,final FluidState fluid, final ItemInFluidRecipe recipe) {
        ItemStack stack = item.getItem();
        // needed is at least 1 so a count of zero cannot divide by zero. For example, 7 items with
        // a count of 3 give 2 crafts and leave 1 item.
        int needed = Math.max(1, recipe.ingredient().count());
        int crafts = stack.getCount() / needed;

        // Each craft rolls for fluid consumption; the craft that consumes the fluid still counts
        int done = 0;
        while (done < crafts) {
            done++;
            // Rolls happen only for a source with a positive chance; a hit on the second of 4
            // crafts removes the block and yields 2 crafts.
            if (fluid.isSource() && recipe.consumeFluidChance() > 0.0F
                    && level.random.nextFloat() < recipe.consumeFluidChance()) {
                level.removeBlock(pos, false);
                break;
            }
        }

        // Fluid results are not made invulnerable.
        finishCraft(item, level, done, needed, recipe.results(), false);
    }

    private static boolean fluidToFluid(final ItemEntity item, final ServerLevel level, final BlockPos pos, final FluidState fluid) {
        RecipeManager recipes = level.getRecipeManager();
        for (RecipeHolder<FluidToFluidRecipe> holder : recipes.getAllRecipesFor(Transformations.FLUID_TO_FLUID.get())) {
            FluidToFluidRecipe recipe = holder.value();
            if (!recipe.matchesFluid(fluid)) continue;

            Map<ItemEntity, Integer> used = collectCatalysts(level, pos, recipe.catalysts());
            // A recipe whose catalysts are not all present is skipped and the next matching recipe
            // is tried.
            if (used == null) continue;

            // Consumes the catalyst items only once all of them were found
            used.forEach((entity, amount) -> {
                ItemStack stack = entity.getItem();
                stack.shrink(amount);
                if (stack.isEmpty()) entity.discard();
                else entity.setItem(stack);
            });

            // UPDATE_ALL notifies neighbours and clients of the new fluid block.
            level.setBlock(pos, recipe.result().getFluid().defaultFluidState().createLegacyBlock(), Block.UPDATE_ALL);
            level.playSound(null, pos, SoundEvents.BREWING_STAND_BREW, SoundSource.BLOCKS, 0.8F, 1.0F);
            return true;
        }
        return false;
    }

    // Returns items what have been taken from catalysts if exists all of them, otherwise if not returns null
    private static Map<ItemEntity, Integer> collectCatalysts(final ServerLevel level, final BlockPos pos, final List<SizedIngredient> catalysts) {
        // Only item entities inside the single block box at pos count as catalysts.
        List<ItemEntity> items = level.getEntitiesOfClass(ItemEntity.class, new AABB(pos));
        // The map is keyed by identity so that amounts are tracked per entity. Subtracting what is
        // already taken lets one entity feed several catalysts without counting its items twice.
        Map<ItemEntity, Integer> used = new IdentityHashMap<>();

        for (SizedIngredient catalyst : catalysts) {
            int missing = catalyst.count();
            for (ItemEntity entity : items) {
                int available = entity.getItem().getCount() - used.getOrDefault(entity, 0);
                if (available <= 0 || !catalyst.ingredient().test(entity.getItem())) continue;
                // For a catalyst count of 5 with matching entities of 3 and 4, this takes 3 and
                // then 2, leaving 2 on the second entity for later catalysts.
                int take = Math.min(available, missing);
                used.merge(entity, take, Integer::sum);
                missing -= take;
                if (missing == 0) break;
            }
            if (missing > 0) return null;
        }
        // An empty catalyst list yields null, so no conversion happens.
        return used.isEmpty() ?  null : used;
    }

    private static void explodeItems(final ServerLevel level, final List<Entity> affected) {
        RecipeManager recipes = level.getRecipeManager();
        List<RecipeHolder<ItemExplosionRecipe>> all = recipes.getAllRecipesFor(Transformations.ITEM_EXPLOSION.get());
        // With no recipes the event's list is left untouched.
        if (all.isEmpty()) return;

        var iter = affected.iterator();
        while (iter.hasNext()) {
            Entity entity = iter.next();
            if (!(entity instanceof ItemEntity item)) continue;

            for (RecipeHolder<ItemExplosionRecipe> holder : all) {
                ItemExplosionRecipe recipe = holder.value();
                if (!recipe.matches(item.getItem())) continue;
                craftFromItem(item, level, recipe.ingredient().count(), recipe.results(), false);
                // A fully consumed item is dropped from the event's list so the explosion does not
                // act on the discarded entity; a partly consumed item stays and is affected
                // normally.
                if (item.isRemoved()) iter.remove();
                break;
            }
        }
    }

    private static void explodeBlocks(final ServerLevel level, final List<BlockPos> affected) {
        RecipeManager recipes = level.getRecipeManager();
        List<RecipeHolder<BlockExplosionRecipe>> all = recipes.getAllRecipesFor(Transformations.BLOCK_EXPLOSION.get());
        if (all.isEmpty()) return;

        var iter = affected.iterator();
        while (iter.hasNext()) {
            BlockPos pos = iter.next();
            BlockState state = level.getBlockState(pos);
            // Air is skipped because it has no state for a recipe to match.
            if (state.is(Blocks.AIR)) continue;

            for (RecipeHolder<BlockExplosionRecipe> holder : all) {
                BlockExplosionRecipe recipe = holder.value();
                if (!recipe.matches(state)) continue;
                // Results are spawned once per block at its centre and are not invulnerable.
                spawn(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, recipe.results(), 1, false);
                // With replaceDrops the block is removed and taken out of the list, so the
                // explosion neither breaks it nor drops its normal loot. Otherwise it breaks as
                // usual on top of the spawned results.
                if (recipe.replaceDrops()) {
                    level.removeBlock(pos, false);
                    iter.remove();
                }
                break;
            }
        }
    }

    private static void craftFromItem(final ItemEntity item, final ServerLevel level, final int perCraft, final List<ItemStack> results, final boolean fireproof) {
        int needed = Math.max(1, perCraft);
        // For example, 10 items with a count of 4 give 2 crafts, and the 2 leftover items stay on
        // the entity.
        finishCraft(item, level, item.getItem().getCount() / needed, needed, results, fireproof);
    }

    private static void finishCraft(final ItemEntity item, final ServerLevel level, final int crafts, final int perCraft, final List<ItemStack> results, final boolean fireproof) {
        // A stack smaller than one set gives zero crafts and is left untouched.
        if (crafts <= 0) return;

        ItemStack stack = item.getItem();
        stack.shrink(crafts * perCraft);
        spawn(level, item.getX(), item.getY(), item.getZ(), results, crafts, fireproof);
        // An emptied entity is discarded; otherwise the shrunk stack is set back so the entity
        // picks up the change.
        if (stack.isEmpty()) item.discard();
        else item.setItem(stack);
    }

    private static void spawn(final Level level, final double x, final double y, final double z, final List<ItemStack> results, final int crafts, final boolean fireproof) {
        for (ItemStack result : results) {
            // For example, a result of 16 with 5 crafts is 80 items, which spawn as entities of 64
            // and 16 when the maximum stack size is 64.
            int total = result.getCount() * crafts; // Amount of items to spawn
            while (total > 0) {
                int size = Math.min(total, result.getMaxStackSize()); // Max amount of items on every item entity
                ItemEntity entity = new ItemEntity(level, x, y, z, result.copyWithCount(size));
                entity.setInvulnerable(fireproof);
                level.addFreshEntity(entity);
                total -= size;
            }
        }
    }
}
