// Stand-in for Minecraft's RecipeManager: reads data/*/recipe/*.json, each decoded by its type's serializer.
package net.minecraft.world.item.crafting;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;

import org.slf4j.Logger;

public class RecipeManager extends SimpleJsonResourceReloadListener {
    private static final Logger LOGGER = LogUtils.getLogger();
    private List<RecipeHolder<?>> recipes = List.of();

    public RecipeManager() {
        super(new Gson(), "recipe");
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller profiler) {
        List<RecipeHolder<?>> loaded = new ArrayList<>();
        // No load conditions are checked before decoding, so a recipe the game would skip for
        // failed conditions is kept here.
        files.forEach((id, json) -> {
            try {
                ResourceLocation type = ResourceLocation.parse(GsonHelper.getAsString(json.getAsJsonObject(), "type"));
                RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getOptional(type)
                        .orElseThrow(() -> new IllegalStateException("Unknown recipe type " + type));
                loaded.add(new RecipeHolder<>(id, serializer.codec().decode(json.getAsJsonObject())));
            } catch (RuntimeException e) {
                LOGGER.error("Parsing error loading recipe {}: {}", id, e.getMessage());
            }
        });
        recipes = List.copyOf(loaded);
        LOGGER.info("Loaded {} recipes", recipes.size());
    }

    @SuppressWarnings("unchecked")
    public <T extends Recipe<?>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        return recipes.stream().filter(holder -> holder.value().getType() == type).map(holder -> (RecipeHolder<T>) holder).toList();
    }

    public List<RecipeHolder<?>> getRecipes() { return recipes; }

    public Optional<RecipeHolder<?>> byKey(ResourceLocation id) {
        return recipes.stream().filter(holder -> holder.id().equals(id)).findFirst();
    }
}
