// Stand-in for NeoForge's IClientFluidTypeExtensions: per-fluid client looks, registered by the host.
package net.neoforged.neoforge.client.extensions.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public interface IClientFluidTypeExtensions {
    Map<Fluid, IClientFluidTypeExtensions> REGISTERED = new HashMap<>();

    static IClientFluidTypeExtensions of(Fluid fluid) {
        return REGISTERED.getOrDefault(fluid, new IClientFluidTypeExtensions() {
            @Override
            public ResourceLocation getStillTexture() {
                ResourceLocation id = BuiltInRegistries.FLUID.getKey(fluid);
                return ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "block/" + id.getPath() + "_still");
            }
        });
    }

    ResourceLocation getStillTexture();

    default int getTintColor() { return 0xFFFFFFFF; }
}
