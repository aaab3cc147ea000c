// Stand-in for Minecraft's TagsProvider: each tag's entries as written to JSON, "#" for tags, "?" for optional.
package net.minecraft.data.tags;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class TagsProvider<T> implements DataProvider {
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    public final Map<ResourceLocation, List<String>> builders = new LinkedHashMap<>();

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey,
            CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, ExistingFileHelper existingFileHelper) {
        // The output, registry key, mod id and file helper are ignored.
        this.lookupProvider = lookupProvider;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender<T> tag(TagKey<T> tag) {
        return new TagAppender<>(builders.computeIfAbsent(tag.location(), id -> new ArrayList<>()));
    }

    @Override
    public void run() { addTags(lookupProvider.join()); }

    public static class TagAppender<T> {
        private final List<String> entries;

        TagAppender(List<String> entries) { this.entries = entries; }

        public TagAppender<T> add(ResourceKey<T> key) {
            entries.add(key.location().toString());
            return this;
        }

        public TagAppender<T> addOptional(ResourceLocation id) {
            entries.add(id + "?");
            return this;
        }

        public TagAppender<T> addOptionalTag(ResourceLocation id) {
            entries.add("#" + id + "?");
            return this;
        }
    }
}
