// Stand-in for Minecraft's Pack: created only when its pack.mcmeta reads as valid metadata.
package net.minecraft.server.packs.repository;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;

import org.jetbrains.annotations.Nullable;

public class Pack {
    private final PackLocationInfo location;
    private final PackResources resources;
    private final PackType type;

    private Pack(PackLocationInfo location, PackResources resources, PackType type) {
        this.location = location;
        this.resources = resources;
        this.type = type;
    }

    @Nullable
    public static Pack readMetaAndCreate(PackLocationInfo location, ResourcesSupplier resources, PackType type, PackSelectionConfig config) {
        PackResources opened = resources.openPrimary(location);
        Path meta = opened.getRootResource("pack.mcmeta");
        try {
            // Only pack.pack_format is checked, as an int; the game decodes the whole metadata
            // section.
            JsonObject pack = JsonParser.parseString(Files.readString(meta)).getAsJsonObject().getAsJsonObject("pack");
            pack.get("pack_format").getAsInt();
            return new Pack(location, opened, type);
        } catch (IOException | RuntimeException e) {
            LogUtils.getLogger().warn("Missing or invalid pack.mcmeta in {}: {}", location.id(), e.toString());
            return null;
        }
    }

    public String getId() { return location.id(); }
    public PackLocationInfo location() { return location; }
    /**
     * Returns the same resources object on every call; the game opens a new one each time.
     */
    public PackResources open() { return resources; }
    public PackType type() { return type; }

    public enum Position {
        TOP, BOTTOM
    }

    public interface ResourcesSupplier {
        PackResources openPrimary(PackLocationInfo location);
    }
}
