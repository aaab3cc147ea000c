/*
 * Builds replacement JSON for Astral Sorcery worldgen from per-structure Settings. structureSet
 * rewrites the spacing and separation of a structure set's placement. biomeTag produces a biome
 * tag that replaces the original. A negative spacing or separation means keep the value already in
 * the file.
 */
package dalvevio.ultimatetweaks.worldgen;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public final class AstralStructureOverrides {
    public record Settings(boolean enabled, int spacing, int separation, List<String> biomes) {
        /**
         * Enabled, with -1 for both values and no biomes, means no change at all.
         */
        public static final Settings DEFAULT = new Settings(true, -1, -1, List.of());

        public boolean isDefault() {
            return enabled && this.spacing < 0 && this.separation < 0 && this.biomes.isEmpty();
        }
    }

    private AstralStructureOverrides() {
    }

    public static Optional<String> structureSet(String originalJson, Settings settings) {
        // && binds tighter than ||, so nothing is rewritten when the structure is disabled or when
        // both values are negative.
        if (!settings.enabled() || settings.spacing() < 0 && settings.separation() < 0) {
            return Optional.empty();
        }
        JsonObject root = JsonParser.parseString(originalJson).getAsJsonObject();
        JsonObject placement = root.getAsJsonObject("placement");
        if (placement == null || !placement.has("spacing") || !placement.has("separation")) {
            // Si el archivo no tiene el formato conocido, preferimos dejar el recurso original intacto.
            return Optional.empty();
        }

        // Example: configured spacing 30 with separation -1, over an original 24/6, gives spacing
        // 30 and separation 6.
        int spacing = settings.spacing() >= 0 ? settings.spacing() : placement.get("spacing").getAsInt();
        int separation = settings.separation() >= 0 ? settings.separation() : placement.get("separation").getAsInt();
        spacing = Math.max(1, spacing);

        // Minecraft requiere separation < spacing.
        separation = Math.min(separation, spacing - 1);
        placement.addProperty("spacing", spacing);
        placement.addProperty("separation", separation);
        return Optional.of(root.toString());
    }

    public static Optional<String> biomeTag(Settings settings) {
        JsonArray values = new JsonArray();
        // A disabled structure yields a tag with no values that replaces the original. An enabled
        // structure with no biomes returns empty and keeps the original tag.
        if (settings.enabled()) {
            if (settings.biomes().isEmpty()) {
                return Optional.empty();
            }
            for (String entry : settings.biomes()) {
                // Entries are trimmed and invalid ones are skipped. Each entry is marked not
                // required, so a missing biome does not fail tag loading.
                String id = entry.trim();
                if (!isValidEntry(id)) {
                    continue;
                }
                JsonObject value = new JsonObject();
                value.addProperty("id", id);
                value.addProperty("required", false);
                values.add(value);
            }
        }
        JsonObject root = new JsonObject();
        root.addProperty("replace", true);
        root.add("values", values);
        return Optional.of(root.toString());
    }

    public static boolean isValidEntry(String entry) {
        // A leading # marks a tag reference, and the remainder must parse as a resource location.
        String id = entry.startsWith("#") ? entry.substring(1) : entry;
        return ResourceLocation.tryParse(id) != null;
    }
}
