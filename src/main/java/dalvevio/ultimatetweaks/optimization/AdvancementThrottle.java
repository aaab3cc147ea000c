/*
 * Rate-limits inventory-changed advancement checks per player, measured in server ticks.
 * shouldDefer lets a check run when nothing is queued and at least the configured interval has
 * passed since the last run. Otherwise it queues a copy of the stack and tells the caller to skip.
 * On each player post-tick, flush replays the queue through the inventory-changed trigger once the
 * interval has passed. It sets replaying so those calls are not deferred again. Per-player state
 * lives in a static map keyed by UUID and is removed at logout.
 */
package dalvevio.ultimatetweaks.optimization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import dalvevio.ultimatetweaks.config.TweaksCommonConfig;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "ultimatetweaks")
public final class AdvancementThrottle {

    /**
     * Caps the queue per player; a stack of a new item arriving when 32 are queued is dropped.
     */
    private static final int MAX_PENDING = 32;

    private static final class State {
        /**
         * Halved so that now - lastRun cannot overflow: at tick 0 the difference is about 4.6e18,
         * which passes any interval, whereas Long.MIN_VALUE would wrap to a negative result.
         */
        private long lastRun = Long.MIN_VALUE / 2;
        private final List<ItemStack> pending = new ArrayList<>();
    }

    private static final Map<UUID, State> STATES = new HashMap<>();
    /**
     * Set only while flush replays stacks, so re-entrant calls to shouldDefer let the trigger run.
     */
    private static boolean replaying;

    private AdvancementThrottle() {
    }

    public static boolean shouldDefer(ServerPlayer player, ItemStack changed) {
        if (replaying || !TweaksCommonConfig.advancementsEnabled()) {
            return false;
        }

        int interval = TweaksCommonConfig.advancementIntervalTicks();
        // A zero or negative interval turns throttling off entirely.
        if (interval <= 0) {
            return false;
        }

        long now = player.server.getTickCount();
        State state = STATES.computeIfAbsent(player.getUUID(), id -> new State());

        // A non-empty queue forces new stacks into it even after the interval, so they wait behind
        // earlier ones. With interval 20, a run at tick 100 sets lastRun to 100, a change at tick
        // 110 is queued, and flush replays it at tick 120.
        if (state.pending.isEmpty() && now - state.lastRun >= interval) {
            state.lastRun = now;
            return false;
        }

        remember(state, changed);
        return true;
    }

    /**
     * ItemStack.isSameItem compares item type only, so a later stack of the same item replaces the
     * earlier entry. Copies are stored so that later changes to the live stack do not alter the
     * queued one.
     */
    private static void remember(State state, ItemStack changed) {
        for (int i = 0; i < state.pending.size(); i++) {
            if (ItemStack.isSameItem(state.pending.get(i), changed)) {
                state.pending.set(i, changed.copy());
                return;
            }
        }
        if (state.pending.size() < MAX_PENDING) {
            state.pending.add(changed.copy());
        }
    }

    public static void flush(ServerPlayer player) {
        State state = STATES.get(player.getUUID());
        if (state == null || state.pending.isEmpty()) {
            return;
        }

        long now = player.server.getTickCount();
        // Uses the current config interval, so a shortened interval lets the queue drain sooner.
        if (now - state.lastRun < TweaksCommonConfig.advancementIntervalTicks()) {
            return;
        }
        state.lastRun = now;

        // A snapshot is taken and the queue cleared before triggering, so the loop never walks a
        // list that changes under it.
        List<ItemStack> stacks = new ArrayList<>(state.pending);
        state.pending.clear();

        // The finally block resets the flag even if a trigger throws, which keeps later checks
        // throttled.
        replaying = true;
        try {
            for (ItemStack stack : stacks) {
                CriteriaTriggers.INVENTORY_CHANGED.trigger(player, player.getInventory(), stack);
            }
        } finally {
            replaying = false;
        }
    }

    public static void forget(UUID player) {
        STATES.remove(player);
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // PlayerTickEvent.Post also fires for client-side players; only server players hold state
        // here.
        if (event.getEntity() instanceof ServerPlayer player) {
            flush(player);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        forget(event.getEntity().getUUID());
    }
}
