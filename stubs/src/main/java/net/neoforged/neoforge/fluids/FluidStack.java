// Stand-in for NeoForge's FluidStack: a fluid and an amount in mB.
package net.neoforged.neoforge.fluids;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

/**
 * Immutable here, where NeoForge's has setAmount, grow and shrink.
 */
public final class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.EMPTY, 0);
    /**
     * Accepts any amount and the empty fluid, and has no components field; NeoForge's codec
     * requires a non-empty fluid and a positive amount.
     */
    public static final Codec<FluidStack> CODEC = RecordCodecBuilder.<FluidStack>mapCodec(instance -> instance.group(
            Codec.STRING.fieldOf("id").forGetter(stack -> stack.getFluid().toString()),
            Codec.INT.fieldOf("amount").forGetter(FluidStack::getAmount)
    ).apply(instance, (id, amount) -> new FluidStack(fluid(id), amount))).codec();
    public static final StreamCodec<RegistryFriendlyByteBuf, FluidStack> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, stack -> stack.getFluid().toString(),
            ByteBufCodecs.VAR_INT, FluidStack::getAmount,
            (id, amount) -> new FluidStack(fluid(id), amount));

    private final Fluid fluid;
    private final int amount;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    // Resolves a registered fluid id, failing as the game's codec does for an unknown one.
    public static Fluid fluid(String id) {
        return BuiltInRegistries.FLUID.getOptional(ResourceLocation.parse(id))
                .orElseThrow(() -> new IllegalStateException("Unknown fluid: " + id));
    }

    public Fluid getFluid() { return isEmpty() ? Fluids.EMPTY : fluid; }
    public int getAmount() { return isEmpty() ? 0 : amount; }
    public boolean isEmpty() { return fluid == Fluids.EMPTY || amount <= 0; }
    public FluidStack copyWithAmount(int amount) { return new FluidStack(fluid, amount); }

    @Override
    public String toString() { return getAmount() + " " + getFluid(); }
}
