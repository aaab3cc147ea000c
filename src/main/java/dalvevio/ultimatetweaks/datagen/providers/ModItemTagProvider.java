/*
 * Builds the item tags for the generated material items and two optional source tags. Each
 * material-and-kind item is routed by its kind. Hammers and cutters go into the mod's own tool
 * tags and the shared "c" tool tags. Every other kind goes into a general "c" tag and a
 * per-material "c" tag. Repeated tag() calls return the same builder, so entries build up across
 * loop iterations.
 */
package dalvevio.ultimatetweaks.datagen.providers;

import java.util.concurrent.CompletableFuture;

import dalvevio.ultimatetweaks.registry.MaterialItems;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ModItemTagProvider extends TagsProvider<Item> {
    public ModItemTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, ExistingFileHelper existingFileHelper) {
        super(output, Registries.ITEM, lookupProvider, "ultimatetweaks", existingFileHelper);
    }

    /**
     * Builds a key in the shared "c" namespace. For example, "tools/hammers" becomes
     * c:tools/hammers.
     */
    private static TagKey<Item> common(String path) {
        return TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("c", path));
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        for (MaterialItems.Material material : MaterialItems.MATERIALS) {
            for (MaterialItems.Kind kind : MaterialItems.Kind.values()) {
                ResourceKey<Item> key = MaterialItems.holder(material, kind).getKey();
                // Tool kinds skip the per-material split. Every hammer lands in the same two tags
                // whatever its material.
                if (kind == MaterialItems.Kind.HAMMER) {
                    tag(MaterialItems.HAMMERS).add(key);
                    tag(common("tools/hammers")).add(key);
                } else if (kind == MaterialItems.Kind.CUTTER) {
                    tag(MaterialItems.CUTTERS).add(key);
                    tag(common("tools/cutters")).add(key);
                } else {
                    // If kind.commonTag() returned "ingots" and material.tagId() returned "tin",
                    // the item would be added to both c:ingots and c:ingots/tin.
                    tag(common(kind.commonTag())).add(key);
                    tag(common(kind.commonTag() + "/" + material.tagId())).add(key);
                }
            }
        }
        // Optional entries are dropped when the referenced item or tag is absent, so the tag still
        // loads when Create is not installed.
        tag(MaterialItems.ANDESITE_ALLOY_SOURCE)
                .addOptional(ResourceLocation.fromNamespaceAndPath("create", "andesite_alloy"))
                .addOptionalTag(ResourceLocation.fromNamespaceAndPath("c", "ingots/andesite_alloy"));
        tag(MaterialItems.CHOCOLATE_SOURCE).addOptional(ResourceLocation.fromNamespaceAndPath("create", "bar_of_chocolate"));
    }
}
