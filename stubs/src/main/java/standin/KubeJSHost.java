// Stand-in for KubeJS's plugin loading: reads kubejs.plugins.txt and runs the recipe registries.
package standin;

import dev.latvian.mods.kubejs.plugin.KubeJSPlugin;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchema;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public final class KubeJSHost {
    public final List<KubeJSPlugin> plugins = new ArrayList<>();
    public final Map<ResourceLocation, RecipeSchema> schemas = new LinkedHashMap<>();
    public final Map<String, ResourceLocation> mappings = new LinkedHashMap<>();

    public static KubeJSHost load(ClassLoader loader) {
        KubeJSHost host = new KubeJSHost();
        try {
            for (URL url : Collections.list(loader.getResources("kubejs.plugins.txt"))) {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
                    for (String line; (line = in.readLine()) != null; ) {
                        line = line.trim();
                        if (line.isEmpty() || line.startsWith("#")) continue;
                        // Words after the class name are ignored; KubeJS reads them as conditions,
                        // such as mods that must be loaded, before it loads the plugin.
                        Class<?> type = Class.forName(line.split("\\s+")[0], true, loader);
                        host.plugins.add((KubeJSPlugin) type.getDeclaredConstructor().newInstance());
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Failed to load KubeJS plugins", e);
        }
        for (KubeJSPlugin plugin : host.plugins) {
            plugin.registerRecipeSchemas(ns -> (id, schema) -> host.schemas.put(ResourceLocation.fromNamespaceAndPath(ns, id), schema));
        }
        for (KubeJSPlugin plugin : host.plugins) {
            plugin.registerRecipeMappings(host.mappings::put);
        }
        return host;
    }
}
