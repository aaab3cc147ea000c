/*
 * Loads per-structure Lootr loot rules from JSON files in a datapack directory on each resource
 * reload, and answers which rule applies to a given structure. apply turns each file into an
 * immutable Rule through parse, logs and skips any file that fails, and then replaces the whole
 * list in a single assignment to the static field. find walks that list in the order apply added
 * the rules, which follows the iteration order of the map it received. It returns the first Rule
 * whose matches accepts the structure.
 */
package dalvevio.ultimatetweaks.integration.lootr;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dalvevio.ultimatetweaks.UltimateTweaks;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.tags.TagKey;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.storage.loot.LootTable;

import org.jetbrains.annotations.Nullable;

/**
 * Reglas de Lootr asignadas por estructura (datapack {@code ultimatetweaks/lootr_structures}).
 * Por ejemplo:
 *
 * <pre>
 * {
 *   "structures": ["minecraft:mineshaft", "lootr:lootr_mineshaft", "#minecraft:mineshaft_buildable"],
 *   "loot_table": "mi_pack:cofres/minas_lootr",
 *   "replace_items": true
 * }
 * </pre>
 *
 * Las entradas de {@code structures} que empiezan por {@code #} se leen como tags de estructura.
 * {@code replace_items} es opcional y por defecto vale {@code true}. Las reglas se comprueban en
 * orden y gana la primera que coincide.
 */
public final class LootrStructureRules extends SimpleJsonResourceReloadListener {

	public static final String DIRECTORY = "ultimatetweaks/lootr_structures";

	public record Rule(
			ResourceLocation id,
			Set<ResourceLocation> structures,
			List<TagKey<Structure>> tags,
			ResourceKey<LootTable> lootTable,
			boolean replaceItems) {

		/**
		 * Exact registry ids are checked first, so a structure listed by id never needs a holder
		 * lookup. Tags are consulted only when the rule declares some.
		 */
		boolean matches(final Registry<Structure> registry, final Structure structure) {
			final ResourceLocation key = registry.getKey(structure);
			if (key != null && this.structures.contains(key)) {
				return true;
			}
			if (this.tags.isEmpty()) {
				return false;
			}
			// A structure with no resource key or no holder in this registry yields false, even if
			// a tag would have named it.
			return registry.getResourceKey(structure)
					.flatMap(registry::getHolder)
					.map(holder -> this.tags.stream().anyMatch(holder::is))
					.orElse(false);
		}
	}

	/**
	 * Volatile so the list swapped in by a reload is seen by threads calling find. It starts
	 * empty, so find returns null until the first reload.
	 */
	private static volatile List<Rule> rules = List.of();

	public LootrStructureRules() {
		super(new Gson(), DIRECTORY);
	}

	/**
	 * Returns null when no loaded rule matches the structure.
	 */
	@Nullable
	public static Rule find(final Registry<Structure> registry, final Structure structure) {
		for (final Rule rule : rules) {
			if (rule.matches(registry, structure)) {
				return rule;
			}
		}
		return null;
	}

	@Override
	protected void apply(final Map<ResourceLocation, JsonElement> files, final ResourceManager manager, final ProfilerFiller profiler) {
		final List<Rule> loaded = new ArrayList<>();
		// A file that throws only loses its own rule, because the exception is caught and logged.
		// The remaining files still load.
		files.forEach((id, element) -> {
			try {
				loaded.add(parse(id, GsonHelper.convertToJsonObject(element, id.toString())));
			} catch (final RuntimeException exception) {
				UltimateTweaks.LOGGER.error("Regla de Lootr {} invalida: {}", id, exception.getMessage());
			}
		});
		// The previous rules are dropped entirely. Readers see either the old list or the new
		// complete list, never a half-filled one.
		rules = List.copyOf(loaded);
		UltimateTweaks.LOGGER.info("Reglas de Lootr por estructura cargadas: {}", rules.size());
	}

	private static Rule parse(final ResourceLocation id, final JsonObject json) {
		final Set<ResourceLocation> structures = new HashSet<>();
		final List<TagKey<Structure>> tags = new ArrayList<>();
		// A missing structures array throws, so apply skips that file. Duplicate ids collapse in
		// the set.
		final JsonArray list = GsonHelper.getAsJsonArray(json, "structures");
		for (final JsonElement entry : list) {
			final String text = GsonHelper.convertToString(entry, "structures");
			// An entry like #minecraft:mineshaft_buildable becomes a tag key for
			// minecraft:mineshaft_buildable. Any other entry is an exact structure id.
			if (text.startsWith("#")) {
				tags.add(TagKey.create(Registries.STRUCTURE, ResourceLocation.parse(text.substring(1))));
				continue;
			}
			structures.add(ResourceLocation.parse(text));
		}
		final ResourceKey<LootTable> table = ResourceKey.create(
				Registries.LOOT_TABLE,
				ResourceLocation.parse(GsonHelper.getAsString(json, "loot_table")));
		// When replace_items is absent, it is true.
		final boolean replaceItems = GsonHelper.getAsBoolean(json, "replace_items", true);
		return new Rule(id, Set.copyOf(structures), List.copyOf(tags), table, replaceItems);
	}
}
