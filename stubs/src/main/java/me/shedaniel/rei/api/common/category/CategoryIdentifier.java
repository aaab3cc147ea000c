// Stand-in for REI's CategoryIdentifier; equal ids are equal identifiers.
package me.shedaniel.rei.api.common.category;

import me.shedaniel.rei.api.common.display.Display;

import net.minecraft.resources.ResourceLocation;

public record CategoryIdentifier<D extends Display>(ResourceLocation getIdentifier) {
    public static <D extends Display> CategoryIdentifier<D> of(ResourceLocation id) { return new CategoryIdentifier<>(id); }

    @Override
    public String toString() { return getIdentifier.toString(); }
}
