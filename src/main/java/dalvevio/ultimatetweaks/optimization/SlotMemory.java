package dalvevio.ultimatetweaks.optimization;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Remembers the item and count last seen in each inventory slot of each player, so a slot change
 * that keeps both can be told apart from a real one.
 */
public final class SlotMemory {

    private record Seen(Item item, int count) {
    }

    private static final Map<UUID, Map<Integer, Seen>> SLOTS = new ConcurrentHashMap<>();

    private SlotMemory() {
    }

    /**
     * True when the slot last held the same item in the same count. Either way, the new item and
     * count are what the next call compares against.
     */
    public static boolean unchangedThenRemember(UUID player, int slot, ItemStack stack) {
        Seen seen = new Seen(stack.getItem(), stack.getCount());
        return seen.equals(SLOTS.computeIfAbsent(player, id -> new ConcurrentHashMap<>()).put(slot, seen));
    }
}
