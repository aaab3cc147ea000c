// Stand-in for NeoForge's FluidIngredient: {"fluid": id} or {"tag": id}.
package net.neoforged.neoforge.fluids.crafting;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

import org.jetbrains.annotations.Nullable;

/**
 * One final class for fluid lists and tags, where NeoForge's FluidIngredient is abstract with
 * separate single, tag and compound types.
 */
public final class FluidIngredient implements Predicate<FluidStack> {
    public static final Codec<FluidIngredient> CODEC = json -> {
        // Reads only objects, so a JSON array, which NeoForge reads as a compound ingredient,
        // fails here.
        JsonObject object = GsonHelper.convertToJsonObject(json, "fluid");
        return object.has("tag") ? tag(TagKey.create(Registries.FLUID, ResourceLocation.parse(GsonHelper.getAsString(object, "tag"))))
                : of(FluidStack.fluid(GsonHelper.getAsString(object, "fluid")));
    };
    public static final StreamCodec<RegistryFriendlyByteBuf, FluidIngredient> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, ingredient -> ingredient.tag == null ? "" : ingredient.tag.location().toString(),
            ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()), ingredient -> ingredient.fluids.stream().map(Fluid::toString).toList(),
            (tag, fluids) -> tag.isEmpty() ? of(fluids.stream().map(FluidStack::fluid).toArray(Fluid[]::new))
                    : tag(TagKey.create(Registries.FLUID, ResourceLocation.parse(tag))));

    private final List<Fluid> fluids;
    @Nullable
    private final TagKey<Fluid> tag;

    private FluidIngredient(List<Fluid> fluids, @Nullable TagKey<Fluid> tag) {
        this.fluids = fluids;
        this.tag = tag;
    }

    public static FluidIngredient of(Fluid... fluids) { return new FluidIngredient(List.of(fluids), null); }

    public static FluidIngredient tag(TagKey<Fluid> tag) { return new FluidIngredient(List.of(), tag); }

    @Override
    public boolean test(FluidStack stack) {
        return !stack.isEmpty() && (tag != null ? BuiltInRegistries.FLUID.wrapAsHolder(stack.getFluid()).is(tag) : fluids.contains(stack.getFluid()));
    }

    public FluidStack[] getStacks() {
        List<Fluid> members = tag == null ? fluids
                : BuiltInRegistries.FLUID.getTag(tag).stream().flatMap(set -> set.stream()).map(holder -> holder.value()).toList();
        return members.stream().map(fluid -> new FluidStack(fluid, 1000)).toArray(FluidStack[]::new);
    }

    @Override
    public String toString() { return tag != null ? "#" + tag.location() : Arrays.toString(fluids.toArray()); }
}
