/*
 * Hooks the mod's data generators into a datagen run. gatherData is a mod-bus listener: it takes
 * the generator, its pack output, the existing-file helper and the registry lookup from the event.
 * It then adds three providers, each gated by the side flag the event reports, so a run that
 * includes only one side writes only that side's files.
 */
package dalvevio.ultimatetweaks.datagen;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import dalvevio.ultimatetweaks.datagen.providers.ItemsModelProvider;
import dalvevio.ultimatetweaks.datagen.providers.ModAdvancementProvider;
import dalvevio.ultimatetweaks.datagen.providers.ModItemTagProvider;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.AdvancementProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * Item models are client data; the item tags and the advancements are server data.
 */
public final class DataGenerators {
    private DataGenerators() {
    }

    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        ExistingFileHelper existingFileHelper = event.getExistingFileHelper();
        // The lookup is a future because registries are only complete later in the run; the tag
        // and advancement providers take the future rather than a finished lookup.
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();

        generator.addProvider(event.includeClient(), new ItemsModelProvider(output, existingFileHelper));
        generator.addProvider(event.includeServer(), new ModItemTagProvider(output, lookupProvider, existingFileHelper));
        // NeoForge's AdvancementProvider writes the files; the mod's own generator only goes in
        // this list, so another advancement tree would be one more list entry.
        generator.addProvider(event.includeServer(), new AdvancementProvider(output, lookupProvider, existingFileHelper,
                List.of(new ModAdvancementProvider())));
    }
}
