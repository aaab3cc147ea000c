// Stand-in for KubeJS's RecipeMappingRegistry.
package dev.latvian.mods.kubejs.recipe.schema;

import net.minecraft.resources.ResourceLocation;

public interface RecipeMappingRegistry {
    void register(String name, ResourceLocation type);
}
