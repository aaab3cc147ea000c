// Stand-in for Minecraft's ResourceManager: JSON files under data/<namespace>/<directory> of the datapack folders.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    private final List<Path> packs;

    public ResourceManager(List<Path> packs) {
        this.packs = packs;
    }

    // Each file's id is its namespace and its path below the directory, without ".json".
    public Map<ResourceLocation, JsonElement> listJson(String directory) {
        Map<ResourceLocation, JsonElement> files = new TreeMap<>();
        for (Path pack : packs) {
            Path data = pack.resolve("data");
            if (!Files.isDirectory(data)) continue;
            try (Stream<Path> namespaces = Files.list(data)) {
                for (Path namespace : namespaces.toList()) {
                    Path root = namespace.resolve(directory);
                    if (!Files.isDirectory(root)) continue;
                    try (Stream<Path> found = Files.walk(root)) {
                        for (Path file : found.filter(p -> p.toString().endsWith(".json")).sorted().toList()) {
                            String path = root.relativize(file).toString().replace('\\', '/');
                            // A file that is not valid JSON throws out of this loop and ends the
                            // whole listing, while the game's JSON reload listener logs such a
                            // file and skips it.
                            files.put(ResourceLocation.fromNamespaceAndPath(namespace.getFileName().toString(),
                                    path.substring(0, path.length() - 5)), JsonParser.parseString(Files.readString(file)));
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return files;
    }
}
