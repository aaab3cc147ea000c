/*
 * When server data packs are discovered, rebuilds a data pack under the config directory and
 * registers it at the top as a required built-in pack. The pack holds only the Astral Sorcery
 * structure sets and biome tags whose settings differ from the defaults. The old directory is
 * deleted first so the pack matches the current config. No pack is added if Astral Sorcery is
 * absent, if nothing differs, or if writing fails.
 */
package dalvevio.ultimatetweaks.worldgen;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import dalvevio.ultimatetweaks.UltimateTweaks;
import dalvevio.ultimatetweaks.config.TweaksCommonConfig;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.BuiltInPackSource;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforgespi.language.IModFileInfo;

@EventBusSubscriber(modid = "ultimatetweaks", bus = EventBusSubscriber.Bus.MOD)
public final class AstralStructurePack {
    private static final String PACK_ID = "mod/ultimatetweaks:astral_structures";
    /**
     * This value is written into the generated pack.mcmeta.
     */
    private static final int DATA_PACK_FORMAT = 48;

    private AstralStructurePack() {
    }

    @SubscribeEvent
    public static void onAddPackFinders(AddPackFindersEvent event) {
        // The event also fires for client resources, and only server data is handled here.
        if (event.getPackType() != PackType.SERVER_DATA) {
            return;
        }
        IModFileInfo astral = ModList.get().getModFileById(AstralStructures.MOD_ID);
        if (astral == null) {
            return;
        }

        Path directory = FMLPaths.CONFIGDIR.get()
                .resolve("ultimatetweaks")
                .resolve("astral_structures_pack");
        Map<String, String> files = buildOverrides(astral);
        try {
            // The old directory is deleted before the empty check, so resetting every setting to
            // its default also removes a stale pack.
            deleteDirectory(directory);
            if (files.isEmpty()) {
                return;
            }
            write(directory, files);
        } catch (IOException exception) {
            UltimateTweaks.LOGGER.error("No se pudo escribir el pack de estructuras de Astral Sorcery", exception);
            return;
        }

        // Reads back the pack.mcmeta just written. A null result means the metadata could not be
        // used.
        Pack pack = Pack.readMetaAndCreate(
                new PackLocationInfo(PACK_ID,
                        Component.literal("Ultimate Tweaks: Astral Sorcery structures"),
                        PackSource.BUILT_IN,
                        Optional.empty()),
                BuiltInPackSource.fromName(path -> new PathPackResources(path, directory)),
                PackType.SERVER_DATA,
                new PackSelectionConfig(true, Pack.Position.TOP, false));
        if (pack == null) {
            UltimateTweaks.LOGGER.error("El pack de estructuras de Astral Sorcery no tiene un pack.mcmeta valido");
            return;
        }
        UltimateTweaks.LOGGER.info("Ajustes de estructuras de Astral Sorcery aplicados: {}", files.keySet());
        // The pack is registered only after the files were written and the metadata was accepted.
        event.addRepositorySource(consumer -> consumer.accept(pack));
    }

    /**
     * Keys are paths relative to the pack and values are JSON text. LinkedHashMap keeps the order
     * of ALL for writing and logging.
     */
    private static Map<String, String> buildOverrides(IModFileInfo astral) {
        Map<String, String> files = new LinkedHashMap<>();
        for (AstralStructures.Entry entry : AstralStructures.ALL) {
            AstralStructureOverrides.Settings settings = TweaksCommonConfig.astralStructure(entry.name());
            // Skips structures left at their defaults.
            if (settings.isDefault()) {
                // El pack solo contiene diferencias respecto a Astral Sorcery; no copia JSON innecesarios.
                continue;
            }

            // The path is split into segments and looked up inside Astral Sorcery's own mod file.
            Path original = astral.getFile().findResource(entry.structureSetPath().split("/"));
            if (Files.isRegularFile(original)) {
                try {
                    // Catching RuntimeException also covers malformed JSON from the parser. A
                    // failed structure set still lets the biome tag below be written.
                    AstralStructureOverrides.structureSet(Files.readString(original, StandardCharsets.UTF_8), settings)
                            .ifPresent(json -> files.put(entry.structureSetPath(), json));
                } catch (IOException | RuntimeException exception) {
                    UltimateTweaks.LOGGER.warn("No se pudo leer {} de Astral Sorcery", entry.structureSetPath(), exception);
                }
                AstralStructureOverrides.biomeTag(settings)
                        .ifPresent(json -> files.put(entry.biomeTagPath(), json));
            } else {
                UltimateTweaks.LOGGER.warn("Esta version de Astral Sorcery no trae la estructura {}", entry.name());
            }
        }
        return files;
    }

    private static void write(Path directory, Map<String, String> files) throws IOException {
        Files.createDirectories(directory);
        Files.writeString(directory.resolve("pack.mcmeta"),
                "{\"pack\":{\"description\":\"Ultimate Tweaks: Astral Sorcery structures\",\"pack_format\":"
                        + DATA_PACK_FORMAT + "}}",
                StandardCharsets.UTF_8);
        for (Map.Entry<String, String> file : files.entrySet()) {
            // Keys start with "data/", so files land beside pack.mcmeta in the standard data
            // layout.
            Path target = directory.resolve(file.getKey());
            Files.createDirectories(target.getParent());
            Files.writeString(target, file.getValue(), StandardCharsets.UTF_8);
        }
    }

    private static void deleteDirectory(Path directory) throws IOException {
        if (!Files.exists(directory)) {
            return;
        }
        try (Stream<Path> paths = Files.walk(directory)) {
            // Reverse order puts children before their parents, so each directory is empty by the
            // time it is deleted.
            for (Path path : paths.sorted(Comparator.reverseOrder()).toList()) {
                Files.delete(path);
            }
        }
    }
}
