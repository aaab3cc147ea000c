// Stand-in for Architectury's FluidStack, as REI's fluid entries carry it.
package dev.architectury.fluid;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public final class FluidStack {
    private final Fluid fluid;
    private final long amount;

    private FluidStack(Fluid fluid, long amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public static FluidStack create(Fluid fluid, long amount) { return new FluidStack(fluid, amount); }

    public Fluid getFluid() { return fluid; }
    public long getAmount() { return amount; }
    public boolean isEmpty() { return fluid == Fluids.EMPTY || amount <= 0; }

    public Component getName() {
        // Builds a block translation key from the fluid id; Architectury asks the platform for the
        // fluid's name.
        ResourceLocation id = BuiltInRegistries.FLUID.getKey(fluid);
        return Component.translatable("block." + id.getNamespace() + "." + id.getPath());
    }
}
