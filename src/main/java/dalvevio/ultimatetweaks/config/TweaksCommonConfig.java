/*
 * Declares every common config value in one NeoForge ModConfigSpec inside a static initializer,
 * and lets the rest of the mod read those values through static getters. Sections are nested by
 * balanced push and pop calls: one subsection per Astral Sorcery structure, then thaumaturge,
 * zoneFlags, lootr, and an optimization section holding advancements and ftbQuests. Every value
 * handle is stored in a static field, or for structures in a name-keyed map, so each getter
 * returns the live value. migrate is meant to run on ModConfigEvent.Loading and resets the
 * thaumaturge section when its stored version is older than the current one. The advancement and
 * quest getters return off or zero until the spec reports it is loaded; the other getters read
 * without that check.
 */
package dalvevio.ultimatetweaks.config;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import dalvevio.ultimatetweaks.UltimateTweaks;
import dalvevio.ultimatetweaks.worldgen.AstralStructureOverrides;
import dalvevio.ultimatetweaks.worldgen.AstralStructures;
import dalvevio.ultimatetweaks.zone.ZoneFlagDef;

import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Configuracion comun: estructuras de Astral Sorcery, proteccion de Thaumaturge, flags de
 * zonas protegidas, integracion con Lootr y optimizaciones de logros y FTB Quests.
 * Las demas partes del mod la leen a traves de los metodos estaticos de aqui.
 */
public class TweaksCommonConfig {

	/**
	 * Assigned only at the end of the static block, after every value has been defined on the
	 * builder; migrate compares loaded configs against this instance, and loaded() asks it whether
	 * values are available yet.
	 */
	public static final ModConfigSpec SPEC;

	/**
	 * Groups the four handles of one structure subsection so they can be stored under a single map
	 * key and read together.
	 */
	private record StructureValues(ModConfigSpec.BooleanValue enabled, ModConfigSpec.IntValue spacing,
			ModConfigSpec.IntValue separation, ModConfigSpec.ConfigValue<List<? extends String>> biomes) {

		/**
		 * Takes a snapshot of the current values; -1 spacing or separation and an empty biome list
		 * are passed through unchanged as the "use Astral Sorcery's value" markers.
		 */
		AstralStructureOverrides.Settings read() {
			// List.copyOf gives an unmodifiable list detached from the config's own list object.
			return new AstralStructureOverrides.Settings(enabled.get(), spacing.get(), separation.get(),
					List.copyOf(biomes.get()));
		}
	}

	/**
	 * Keyed by structure name and filled only in the static block; LinkedHashMap keeps the same
	 * order as AstralStructures.ALL.
	 */
	private static final Map<String, StructureValues> ASTRAL_STRUCTURES = new LinkedHashMap<>();

	private static final ModConfigSpec.BooleanValue THAUMATURGE_GUARD;
	private static final ModConfigSpec.IntValue THAUMATURGE_RESYNC_DELAY;
	private static final ModConfigSpec.IntValue THAUMATURGE_SAVE_INTERVAL;
	/**
	 * Stored on disk with default 0, so a new or older file reads below
	 * THAUMATURGE_CONFIG_VERSION_CURRENT and gets reset once by migrate.
	 */
	private static final ModConfigSpec.IntValue THAUMATURGE_CONFIG_VERSION;
	/** Version actual de los valores por defecto de la seccion thaumaturge. Una configuracion
	 * con una version menor se pone en los valores por defecto al cargarse. */
	private static final int THAUMATURGE_CONFIG_VERSION_CURRENT = 1;

	private static final ModConfigSpec.BooleanValue ZONE_ENABLED;
	private static final ModConfigSpec.BooleanValue ZONE_ONLY_SERVER_TEAMS;
	private static final ModConfigSpec.BooleanValue ZONE_MESSAGES_ALL_TEAMS;
	private static final ModConfigSpec.ConfigValue<List<? extends String>> ZONE_SPAWN_TYPES;
	private static final ModConfigSpec.IntValue ZONE_BYPASS_LEVEL;

	private static final ModConfigSpec.BooleanValue LOOTR_ENABLED;
	private static final ModConfigSpec.BooleanValue LOOTR_FORCE_TABLED;
	private static final ModConfigSpec.IntValue LOOTR_DELAY;
	private static final ModConfigSpec.BooleanValue LOOTR_LOG;
	private static final ModConfigSpec.BooleanValue LOOTR_SCAN_ALL;

	private static final ModConfigSpec.BooleanValue ADVANCEMENTS_ENABLED;
	private static final ModConfigSpec.IntValue ADVANCEMENTS_INTERVAL;
	private static final ModConfigSpec.BooleanValue ADVANCEMENTS_IGNORE_EMPTY;
	private static final ModConfigSpec.BooleanValue ADVANCEMENTS_FAST_MATCH;

	private static final ModConfigSpec.BooleanValue QUESTS_ENABLED;
	private static final ModConfigSpec.BooleanValue QUESTS_IGNORE_UNCHANGED;
	private static final ModConfigSpec.BooleanValue QUESTS_CACHE_ITEMS;

	private static final ModConfigSpec.ConfigValue<List<? extends String>> ZONE_ENABLED_FLAGS;

	static {
		// Each push opens a nested section and each pop closes the innermost one; values defined
		// in between land under the current path, so push and pop must stay balanced before build.
		ModConfigSpec.Builder b = new ModConfigSpec.Builder();

		b.comment("Estructuras de Astral Sorcery 2.0.2 o superior.",
				"Los cambios se aplican al abrir el mundo y solo afectan a chunks que aun no se han generado.",
				"Hace falta Astral Sorcery; sin el, esta seccion no hace nada.")
				.push("astralStructures");
		// Opens one subsection named after each structure; the comment text shows that structure's
		// own spacing and separation, so users can see what -1 stands for.
		for (AstralStructures.Entry structure : AstralStructures.ALL) {
			b.comment("Estructura " + structure.name() + " (Astral Sorcery: spacing " + structure.spacing()
							+ ", separation " + structure.separation() + ").")
					.push(structure.name());
			ModConfigSpec.BooleanValue enabled = b.comment("false hace que no se genere nunca.")
					.define("enabled", true);
			// Range -1 to 4096 with default -1; for example, 40 makes attempts roughly every 40
			// chunks, and -1 keeps Astral Sorcery's number.
			ModConfigSpec.IntValue spacing = b.comment(
							"Distancia media en chunks entre intentos de generarla; mas alto = mas rara.",
							"-1 usa el valor de Astral Sorcery.")
					.defineInRange("spacing", -1, -1, 4096);
			ModConfigSpec.IntValue separation = b.comment(
							"Distancia minima en chunks entre dos; siempre menor que spacing.",
							"-1 usa el valor de Astral Sorcery.")
					.defineInRange("separation", -1, -1, 4096);
			// Defaults to an empty list; "" is the element offered for a new entry, and each
			// element is only checked to be a String.
			ModConfigSpec.ConfigValue<List<? extends String>> biomes = b.comment(
							"Biomas donde se genera: ids (minecraft:plains) o tags con # (#c:is_forest).",
							"Vacio usa los de Astral Sorcery.")
					.defineListAllowEmpty("biomes", List.of(), () -> "", e -> e instanceof String);
			// Registered under the same name used for the section path, which is the key
			// astralStructure looks up.
			ASTRAL_STRUCTURES.put(structure.name(), new StructureValues(enabled, spacing, separation, biomes));
			b.pop();
		}
		// Closes astralStructures after every structure subsection has closed its own section.
		b.pop();

		b.comment("Proteccion de los conocimientos del Thaumonomicon de Thaumaturge en servidores.",
				"Hace falta Thaumaturge; sin el, esta seccion no hace nada.")
				.push("thaumaturge");
		THAUMATURGE_GUARD = b.comment(
						"true reenvia los conocimientos al cliente al entrar, reaparecer y cambiar de dimension.",
						"Desactivado por defecto.")
				.define("enabled", false);
		// Range 0 to 1200 ticks, which is one minute at 20 ticks per second.
		THAUMATURGE_RESYNC_DELAY = b.comment(
						"Ticks que se esperan tras entrar para volver a enviar los conocimientos, cuando el cliente",
						"ya ha terminado de cargar el mundo. 0 lo desactiva y deja solo el reenvio inmediato.",
						"Desactivado por defecto.")
				.defineInRange("resyncDelayTicks", 0, 0, 20 * 60);
		// Range 0 to 72000 ticks, which is one hour at 20 ticks per second.
		THAUMATURGE_SAVE_INTERVAL = b.comment(
						"Cada cuantos ticks se guardan en disco los datos de todos los jugadores, para no perder",
						"conocimientos si el servidor se cierra de golpe. 0 lo desactiva y deja solo el guardado de Minecraft.",
						"Desactivado por defecto.")
				.defineInRange("saveIntervalTicks", 0, 0, 20 * 60 * 60);
		// Internal marker compared by migrate; its default is 0, one below the current version.
		THAUMATURGE_CONFIG_VERSION = b.comment(
						"No editar. Lo usa el mod para poner esta seccion en sus valores por defecto una vez",
						"al actualizar a una version que los cambia.")
				.defineInRange("configVersion", 0, 0, 1000);
		b.pop();

		b.comment("Flags de zonas protegidas de FTB Chunks, al estilo de WorldGuard y ProtectionStones.",
						"Cada equipo con chunks reclamados tiene los flags entre sus ajustes (boton Settings del equipo",
						"o /ftbteams server settings). Aqui solo se configura como se aplican.",
						"Hace falta FTB Chunks; sin el, esta seccion no hace nada.")
				.push("zoneFlags");
		ZONE_ENABLED = b.comment("false desactiva todos los flags.").define("enabled", true);
		ZONE_ONLY_SERVER_TEAMS = b.comment(
						"true aplica los flags solo a los chunks de equipos de servidor (zonas de admin).",
						"false los aplica tambien a los chunks de jugadores y partys, cada equipo con sus propios valores.")
				.define("onlyServerTeams", false);
		ZONE_MESSAGES_ALL_TEAMS = b.comment(
						"true muestra los mensajes y titulos de entrada y salida (greeting, farewell) en todos los chunks",
						"reclamados, tambien los de jugadores y partys, aunque onlyServerTeams sea true.",
						"false los muestra solo donde se aplican los flags.")
				.define("messagesAllTeams", true);
		// Entries are only checked to be Strings; "NATURAL" is the element offered when a new
		// entry is added.
		ZONE_SPAWN_TYPES = b.comment(
						"Tipos de aparicion que bloquea el flag mob_spawning (nombres de MobSpawnType).",
						"Los spawners, huevos y comandos no se bloquean salvo que los pongas aqui.")
				.defineListAllowEmpty("blockedSpawnTypes", List.of("NATURAL", "CHUNK_GENERATION", "PATROL", "REINFORCEMENT"),
						() -> "NATURAL", e -> e instanceof String);
		// The help text lists every ZoneFlagDef key joined by ", ", built when the class
		// initializes, so newly added flags appear in the file comment automatically.
		ZONE_ENABLED_FLAGS = b.comment(
						"Flags que salen en los ajustes de los equipos. Los que no esten en esta lista no existen en el juego.",
						"Por defecto solo los que ProtectionStones activa de serie para el dueno de la proteccion.",
						"Flags disponibles: " + Arrays.stream(ZoneFlagDef.values()).map(ZoneFlagDef::key)
								.collect(Collectors.joining(", ")) + ".",
						"Un flag que se quita de la lista vuelve a su comportamiento normal aunque el equipo lo tuviera cambiado.")
				.defineListAllowEmpty("enabledFlags",
						List.of("pvp", "greeting", "farewell", "entry", "creeper_explosion", "mob_spawning", "use"),
						() -> "pvp", e -> e instanceof String);
		// Range 0 to 5; since permission levels stop at 4, setting 5 means no player reaches the
		// threshold.
		ZONE_BYPASS_LEVEL = b.comment(
						"Nivel de permisos (0 a 4) a partir del cual un jugador se salta los flags que le limitan",
						"(entrar, salir, usar, comandos...). 2 son los operadores; 5 desactiva la excepcion.")
				.defineInRange("bypassPermissionLevel", 2, 0, 5);
		b.pop();

		b.comment("Integracion con Lootr: los cofres y barriles de las estructuras pasan a ser de Lootr.",
						"Incluye las estructuras de datapacks y de KubeJS (kubejs/data), que ponen sus cofres sin que Lootr se entere.",
						"Las reglas con tabla de botin propia van en data/<namespace>/ultimatetweaks/lootr_structures/*.json.",
						"Hace falta Lootr; sin el, esta seccion no hace nada.")
				.push("lootr");
		LOOTR_ENABLED = b.comment("false desactiva toda la integracion.").define("enabled", true);
		LOOTR_FORCE_TABLED = b.comment(
						"true avisa a Lootr de todos los cofres con tabla de botin de los chunks con estructuras,",
						"para que los convierta aunque la estructura los haya puesto sin pasar por su aviso normal.")
				.define("forceStructureChests", true);
		// Lower bound 1, so at least one tick always passes before conversion; upper bound 1200
		// ticks is one minute.
		LOOTR_DELAY = b
				.comment("Ticks que se espera tras cargar un chunk con estructuras antes de convertir sus cofres.")
				.defineInRange("delayTicks", 20, 1, 20 * 60);
		LOOTR_LOG = b
				.comment("true escribe en el log cada contenedor que se pasa a Lootr, con su posicion y su tabla.")
				.define("logConversions", true);
		LOOTR_SCAN_ALL = b.comment(
						"true revisa todos los chunks que se cargan, no solo los de estructuras registradas,",
						"para convertir tambien los cofres de features y de estructuras de mods que no se registran como estructura.")
				.define("scanAllChunks", true);
		b.pop();

		b.comment("Optimizaciones del servidor para logros y para FTB Quests.",
						"Con muchos mods y jugadores, comprobar el inventario en cada cambio hace que baje el tick rate.")
				.push("optimization");

		// Nested under optimization, so these values live at optimization.advancements.
		b.comment("Logros de Minecraft (el criterio de cambio de inventario).").push("advancements");
		ADVANCEMENTS_ENABLED = b.comment("false desactiva todas las optimizaciones de logros.").define("enabled", true);
		// Range 0 to 200 ticks, which is ten seconds; the default of 5 allows at most one check
		// per player every quarter second.
		ADVANCEMENTS_INTERVAL = b.comment(
						"Ticks minimos entre dos comprobaciones de logros de un mismo jugador.",
						"Los cambios que llegan en medio no se pierden: se juntan y se comprueban todos al cumplirse el intervalo.",
						"0 comprueba en cada cambio, como Minecraft.")
				.defineInRange("intervalTicks", 5, 0, 20 * 10);
		ADVANCEMENTS_IGNORE_EMPTY = b.comment(
						"true ignora los cambios en que el ítem es vacio. Puede impedir logros que piden huecos libres.")
				.define("ignoreEmptyStacks", false);
		ADVANCEMENTS_FAST_MATCH = b.comment(
						"true comprueba los logros con varios ítems recorriendo el inventario una sola vez y sin crear listas.")
				.define("fastInventoryMatch", true);
		b.pop();

		b.comment("FTB Quests. Hace falta FTB Quests; sin el, esta seccion no hace nada.").push("ftbQuests");
		QUESTS_ENABLED = b.comment("false desactiva todas las optimizaciones de FTB Quests.").define("enabled", true);
		QUESTS_IGNORE_UNCHANGED = b.comment(
						"true no vuelve a comprobar las misiones cuando un slot cambia sin cambiar de ítem ni de cantidad",
						"(por ejemplo herramientas con energia o durabilidad que cambia todo el rato).")
				.define("ignoreUnchangedSlots", true);
		QUESTS_CACHE_ITEMS = b.comment(
						"true guarda la lista de ítems validos de cada tarea de ítem en vez de calcularla cada vez.")
				.define("cacheValidItems", true);
		// The first pop closes ftbQuests and the second closes optimization, leaving the builder
		// at the root before build.
		b.pop();
		b.pop();

		SPEC = b.build();
	}

	/** Ajustes de una estructura de Astral Sorcery; los de por defecto si el nombre no esta configurado. */
	public static AstralStructureOverrides.Settings astralStructure(String name) {
		// A name that was not in AstralStructures.ALL when the class initialized has no entry, and
		// Settings.DEFAULT is returned instead.
		StructureValues values = ASTRAL_STRUCTURES.get(name);
		return values == null ? AstralStructureOverrides.Settings.DEFAULT : values.read();
	}

	/** Pone la seccion thaumaturge en sus valores por defecto cuando se carga una configuracion
	 * escrita con una version anterior de esos valores. */
	public static void migrate(ModConfigEvent.Loading event) {
		// Loading events also arrive for other config files, so only the file built from this SPEC
		// is handled.
		if (event.getConfig().getSpec() != SPEC) {
			return;
		}
		// A stored version of 1 or more means the reset already ran, so later loads keep user
		// edits.
		if (THAUMATURGE_CONFIG_VERSION.get() >= THAUMATURGE_CONFIG_VERSION_CURRENT) {
			return;
		}
		// For example, a file with configVersion 0 and enabled true ends with enabled false,
		// resyncDelayTicks 0, saveIntervalTicks 0 and configVersion 1.
		THAUMATURGE_GUARD.set(THAUMATURGE_GUARD.getDefault());
		THAUMATURGE_RESYNC_DELAY.set(THAUMATURGE_RESYNC_DELAY.getDefault());
		THAUMATURGE_SAVE_INTERVAL.set(THAUMATURGE_SAVE_INTERVAL.getDefault());
		// Recording the current version before saving is what keeps the reset from repeating on
		// the next load.
		THAUMATURGE_CONFIG_VERSION.set(THAUMATURGE_CONFIG_VERSION_CURRENT);
		// Writes the reset values to disk so the file matches what is now in memory.
		SPEC.save();
		UltimateTweaks.LOGGER.info("Config: la seccion thaumaturge pasa a los valores por defecto actuales");
	}

	/**
	 * The thaumaturge, zone and lootr getters read the value directly, with no loaded() guard.
	 */
	public static boolean thaumaturgeGuardEnabled() { return THAUMATURGE_GUARD.getAsBoolean(); }
	public static int thaumaturgeResyncDelayTicks() { return THAUMATURGE_RESYNC_DELAY.getAsInt(); }
	public static int thaumaturgeSaveIntervalTicks() { return THAUMATURGE_SAVE_INTERVAL.getAsInt(); }

	public static boolean zoneEnabled() { return ZONE_ENABLED.getAsBoolean(); }
	public static boolean zoneOnlyServerTeams() { return ZONE_ONLY_SERVER_TEAMS.getAsBoolean(); }
	public static boolean zoneMessagesAllTeams() { return ZONE_MESSAGES_ALL_TEAMS.getAsBoolean(); }
	public static List<? extends String> zoneBlockedSpawnTypes() { return ZONE_SPAWN_TYPES.get(); }
	public static List<? extends String> zoneEnabledFlags() { return ZONE_ENABLED_FLAGS.get(); }

	public static boolean lootrEnabled() { return LOOTR_ENABLED.getAsBoolean(); }
	public static boolean lootrForceTabledChests() { return LOOTR_FORCE_TABLED.getAsBoolean(); }
	public static int lootrDelayTicks() { return LOOTR_DELAY.getAsInt(); }
	public static boolean lootrLogConversions() { return LOOTR_LOG.getAsBoolean(); }
	public static boolean lootrScanAllChunks() { return LOOTR_SCAN_ALL.getAsBoolean(); }

	/** false hasta que se carga la configuracion; mientras tanto las optimizaciones quedan apagadas. */
	private static boolean loaded() { return SPEC.isLoaded(); }

	/**
	 * Before load, this returns false and advancementIntervalTicks returns 0; an interval of 0
	 * means checking on every change.
	 */
	public static boolean advancementsEnabled() { return loaded() && ADVANCEMENTS_ENABLED.getAsBoolean(); }
	public static int advancementIntervalTicks() { return loaded() ? ADVANCEMENTS_INTERVAL.getAsInt() : 0; }
	public static boolean advancementsIgnoreEmpty() {
		return loaded() && ADVANCEMENTS_IGNORE_EMPTY.getAsBoolean();
	}
	public static boolean advancementsFastMatch() {
		return loaded() && ADVANCEMENTS_FAST_MATCH.getAsBoolean();
	}

	public static boolean questsEnabled() { return loaded() && QUESTS_ENABLED.getAsBoolean(); }
	/**
	 * Goes through questsEnabled, so a master switch of false, or an unloaded config, turns this
	 * off even when its own value is true.
	 */
	public static boolean questsIgnoreUnchangedSlots() {
		return questsEnabled() && QUESTS_IGNORE_UNCHANGED.getAsBoolean();
	}
	/**
	 * Same chaining as questsIgnoreUnchangedSlots: it returns true only when loaded, when the
	 * master switch is on and when cacheValidItems is true.
	 */
	public static boolean questsCacheItems() {
		return questsEnabled() && QUESTS_CACHE_ITEMS.getAsBoolean();
	}

	/**
	 * Returns the raw threshold from 0 to 5; the default of 2 corresponds to operators.
	 */
	public static int zoneBypassLevel() { return ZONE_BYPASS_LEVEL.getAsInt(); }

	/**
	 * Private so the class cannot be instantiated and is used only through its static members.
	 */
	private TweaksCommonConfig() {
	}
}
