package dalvevio.ultimatetweaks.integration.thaumaturge;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import dalvevio.ultimatetweaks.config.TweaksCommonConfig;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Sincroniza el attachment {@code thaumaturge:knowledge} al loguearse, renacer o cambiar de
 * dimensión y lo vuelve a sincronizar unos ticks después; además guarda periódicamente a los
 * jugadores en línea.
 *
 * <p>Solo actúa si la config lo pide y el mod {@code thaumaturge} está cargado. El attachment se
 * busca por id en el registro, sin referencias a clases de ese mod.
 */
@EventBusSubscriber(modid = "ultimatetweaks")
public final class ThaumaturgeKnowledgeGuard {

	private static final String THAUMATURGE = "thaumaturge";
	private static final ResourceLocation KNOWLEDGE = ResourceLocation.fromNamespaceAndPath(THAUMATURGE, "knowledge");

	/**
	 * Maps a player UUID to the ticks left before the delayed resync. Only server players are
	 * added.
	 */
	private static final Map<UUID, Integer> PENDING = new ConcurrentHashMap<>();
	/**
	 * Counts ticks since the last saveAll. It is static, so it restarts at zero with the game.
	 */
	private static int ticksSinceSave;

	private ThaumaturgeKnowledgeGuard() {
	}

	private static boolean active() {
		return TweaksCommonConfig.thaumaturgeGuardEnabled() && ModList.get().isLoaded(THAUMATURGE);
	}

	/**
	 * Looked up by id on every call, so nothing links to thaumaturge classes. It is null when that
	 * attachment isn't registered.
	 */
	private static void resync(final ServerPlayer player) {
		// Solo se sincroniza el attachment de conocimiento, si el jugador lo tiene.
		final AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(KNOWLEDGE);
		if (type != null && player.hasData(type)) {
			player.syncData(type);
		}
	}

	/**
	 * A delay of 0 or less disables the delayed resync. A new event for the same player overwrites
	 * and restarts the countdown.
	 */
	private static void schedule(final ServerPlayer player) {
		final int delay = TweaksCommonConfig.thaumaturgeResyncDelayTicks();
		if (delay > 0) {
			PENDING.put(player.getUUID(), delay);
		}
	}

	@SubscribeEvent
	public static void onLogin(final PlayerEvent.PlayerLoggedInEvent event) {
		if (active() && event.getEntity() instanceof ServerPlayer player) {
			resync(player);
			schedule(player);
		}
	}

	@SubscribeEvent
	public static void onRespawn(final PlayerEvent.PlayerRespawnEvent event) {
		if (active() && event.getEntity() instanceof ServerPlayer player) {
			resync(player);
			schedule(player);
		}
	}

	@SubscribeEvent
	public static void onChangedDimension(final PlayerEvent.PlayerChangedDimensionEvent event) {
		if (active() && event.getEntity() instanceof ServerPlayer player) {
			resync(player);
			schedule(player);
		}
	}

	@SubscribeEvent
	public static void onLogout(final PlayerEvent.PlayerLoggedOutEvent event) {
		// Removed even when inactive, so an entry never outlives the session.
		PENDING.remove(event.getEntity().getUUID());
	}

	@SubscribeEvent
	public static void onServerTick(final ServerTickEvent.Post event) {
		// While inactive, pending countdowns are frozen, not cleared.
		if (!active()) {
			return;
		}
		final MinecraftServer server = event.getServer();
		final Iterator<Map.Entry<UUID, Integer>> iterator = PENDING.entrySet().iterator();
		while (iterator.hasNext()) {
			final Map.Entry<UUID, Integer> entry = iterator.next();
			// A delay of 3 counts 2, then 1, then reaches 0 on the third tick and resyncs.
			final int left = entry.getValue() - 1;
			if (left > 0) {
				entry.setValue(left);
				continue;
			}
			iterator.remove();
			// The player may have left or be unknown; in that case the entry is dropped without a
			// resync.
			final ServerPlayer player = server.getPlayerList().getPlayer(entry.getKey());
			if (player != null) {
				resync(player);
			}
		}

		final int interval = TweaksCommonConfig.thaumaturgeSaveIntervalTicks();
		// A zero or negative interval turns saving off. The counter is reset so re-enabling starts
		// a full interval.
		if (interval <= 0) {
			ticksSinceSave = 0;
			return;
		}
		// With an interval of 6000, saveAll runs once every 6000 active ticks.
		if (++ticksSinceSave >= interval) {
			ticksSinceSave = 0;
			server.getPlayerList().saveAll();
		}
	}
}
