/*
 * Declares the five transformation recipe types and their serializers in deferred registers under
 * the ultimatetweaks namespace, and holds the flag that the event handlers check. register is
 * called with the mod event bus and attaches both registers only when KubeJS is loaded. Without
 * KubeJS nothing is registered and enabled() stays false, so TransformationEvents returns at once.
 * The holder fields are created when the class loads, but they resolve to values only after the
 * registers are attached and registration has run.
 */
package dalvevio.ultimatetweaks.transformation;

import dalvevio.ultimatetweaks.transformation.recipe.BlockExplosionRecipe;
import dalvevio.ultimatetweaks.transformation.recipe.BurningRecipe;
import dalvevio.ultimatetweaks.transformation.recipe.FluidToFluidRecipe;
import dalvevio.ultimatetweaks.transformation.recipe.ItemExplosionRecipe;
import dalvevio.ultimatetweaks.transformation.recipe.ItemInFluidRecipe;
import dalvevio.ultimatetweaks.transformation.recipe.TransformationSerializer;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class Transformations {

    public static final String KUBEJS = "kubejs";

    /**
     * Both registers use the mod id as their namespace, so entries become ids such as
     * ultimatetweaks:burning.
     */
    private static final DeferredRegister<RecipeType<?>> TYPES = DeferredRegister.create(Registries.RECIPE_TYPE, "ultimatetweaks");
    private static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(Registries.RECIPE_SERIALIZER, "ultimatetweaks");

    // Types
    public static final DeferredHolder<RecipeType<?>, RecipeType<ItemInFluidRecipe>> ITEM_IN_FLUID = type("item_in_fluid");
    public static final DeferredHolder<RecipeType<?>, RecipeType<FluidToFluidRecipe>> FLUID_TO_FLUID = type("fluid_to_fluid");
    public static final DeferredHolder<RecipeType<?>, RecipeType<BurningRecipe>> BURNING = type("burning");
    public static final DeferredHolder<RecipeType<?>, RecipeType<ItemExplosionRecipe>> ITEM_EXPLOSION = type("item_explosion");
    public static final DeferredHolder<RecipeType<?>, RecipeType<BlockExplosionRecipe>> BLOCK_EXPLOSION = type("block_explosion");

    // Serializers
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<ItemInFluidRecipe>> ITEM_IN_FLUID_SERIALIZER = SERIALIZERS.register("item_in_fluid", () -> new TransformationSerializer<>(ItemInFluidRecipe.CODEC, ItemInFluidRecipe.STREAM_CODEC));
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<FluidToFluidRecipe>> FLUID_TO_FLUID_SERIALIZER = SERIALIZERS.register("fluid_to_fluid", () -> new TransformationSerializer<>(FluidToFluidRecipe.CODEC, FluidToFluidRecipe.STREAM_CODEC));
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<BurningRecipe>> BURNING_SERIALIZER = SERIALIZERS.register("burning", () -> new TransformationSerializer<>(BurningRecipe.CODEC, BurningRecipe.STREAM_CODEC));
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<ItemExplosionRecipe>> ITEM_EXPLOSION_SERIALIZER = SERIALIZERS.register("item_explosion", () -> new TransformationSerializer<>(ItemExplosionRecipe.CODEC, ItemExplosionRecipe.STREAM_CODEC));
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<BlockExplosionRecipe>> BLOCK_EXPLOSION_SERIALIZER = SERIALIZERS.register("block_explosion", () -> new TransformationSerializer<>(BlockExplosionRecipe.CODEC, BlockExplosionRecipe.STREAM_CODEC));

    /**
     * This flag is false until register finds KubeJS loaded, and every event handler reads it
     * before doing any work.
     */
    private static boolean enabled;

    private Transformations() {
    }

    /**
     * The type's id repeats the register name. T only fixes the holder's type parameter, so each
     * field must pair its name with the right recipe class.
     */
    private static <T extends Recipe<?>> DeferredHolder<RecipeType<?>, RecipeType<T>> type(final String name) {
        return TYPES.register(name, () -> RecipeType.<T>simple(ResourceLocation.fromNamespaceAndPath("ultimatetweaks", name)));
    }

    public static void register(final IEventBus modEventBus) {
        if (!ModList.get().isLoaded(KUBEJS)) return; // Transformations stay disabled if KubeJS isn't installed
        // The registers must be attached to the mod bus during mod construction, before the
        // registry events fire, or the holders never resolve.
        enabled = true;
        TYPES.register(modEventBus);
        SERIALIZERS.register(modEventBus);
    }

    /**
     * Event handlers call this first, so transformations stay inactive whenever the registers were
     * not attached.
     */
    public static boolean enabled() {
        return enabled;
    }
}
