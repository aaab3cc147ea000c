// Stand-in for Minecraft's InventoryChangeTrigger: each check is recorded; the plain match counts its calls.
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.advancements.Criterion;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class InventoryChangeTrigger {
    // The stacks whose change was checked against the player's advancements.
    public final List<ItemStack> checked = new ArrayList<>();

    public void trigger(ServerPlayer player, Inventory inventory, ItemStack stack) {
        checked.add(stack);
    }

    public record TriggerInstance(Slots slots, List<ItemPredicate> items) {
        // How many times the plain (unmixed) match ran.
        public static int plainMatches;

        public static Criterion<TriggerInstance> hasItems(ItemLike... items) {
            return new Criterion<>(new TriggerInstance(Slots.ANY,
                    Arrays.stream(items).map(item -> ItemPredicate.Builder.item().of(item).build()).toList()));
        }

        /**
         * This scans every slot for each predicate and never reads changed; Minecraft, with
         * exactly one predicate, tests only the changed stack.
         */
        public boolean matches(Inventory inventory, ItemStack changed, int full, int empty, int occupied) {
            plainMatches++;
            return slots.matches(full, empty, occupied) && items.stream().allMatch(predicate ->
                    IntStream.range(0, inventory.getContainerSize()).anyMatch(i -> predicate.test(inventory.getItem(i))));
        }

        public record Slots(int minFull, int minEmpty, int minOccupied) {
            public static final Slots ANY = new Slots(0, 0, 0);

            public boolean matches(int full, int empty, int occupied) {
                return full >= minFull && empty >= minEmpty && occupied >= minOccupied;
            }
        }
    }
}
