// Stand-in for REI's EntryStacks.
package me.shedaniel.rei.api.common.util;

import dev.architectury.fluid.FluidStack;

import me.shedaniel.rei.api.common.entry.EntryStack;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;

public final class EntryStacks {
    private EntryStacks() {
    }

    public static EntryStack<ItemStack> of(ItemStack stack) { return new EntryStack<>(stack); }
    public static EntryStack<FluidStack> of(Fluid fluid, long amount) { return new EntryStack<>(FluidStack.create(fluid, amount)); }
}
