/*
 * Replaces the item-matching step of inventory-changed advancement triggers that list two or more
 * item predicates, but only while both the advancement switch and the fast-match switch are on.
 * The slot-count condition is checked first and ends the call with false on failure. The inventory
 * is then walked once and each predicate is flagged the first time a non-empty stack passes it.
 * The walk stops as soon as none are missing. Triggers with fewer than two predicates, or with
 * either switch off, fall through to the normal method untouched.
 */
package dalvevio.ultimatetweaks.mixin;

import java.util.List;

import dalvevio.ultimatetweaks.config.TweaksCommonConfig;

import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * For triggers that require several items, checks every requirement in a single
 * pass over the inventory, marking each requirement as soon as some non-empty
 * stack satisfies it.
 */
@Mixin(InventoryChangeTrigger.TriggerInstance.class)
public abstract class AdvancementTriggerInstanceMixin {

    /**
     * Accessor for the trigger's own condition on full, empty and occupied slot counts.
     */
    @Shadow
    public abstract InventoryChangeTrigger.TriggerInstance.Slots slots();

    /**
     * Accessor for the trigger's item predicates; their list index is reused as the index into the
     * found array.
     */
    @Shadow
    public abstract List<ItemPredicate> items();

    /**
     * Runs at the head and may cancel; require = 0 lets the mixin apply even when this method
     * signature is not found.
     */
    @Inject(method = "matches(Lnet/minecraft/world/entity/player/Inventory;Lnet/minecraft/world/item/ItemStack;III)Z",
            at = @At("HEAD"),
            cancellable = true,
            require = 0)
    private void ultimatetweaks$singlePass(Inventory inventory, ItemStack changed,
                                           int full, int empty, int occupied,
                                           CallbackInfoReturnable<Boolean> cir) {
        List<ItemPredicate> required = this.items();
        if (!TweaksCommonConfig.advancementsEnabled()
                || !TweaksCommonConfig.advancementsFastMatch()
                || required.size() < 2) {
            // Returning without setting a value lets the original matching code run.
            return;
        }
        // Checking the cheap count condition first avoids scanning the inventory when the result
        // is already false.
        if (!this.slots().matches(full, empty, occupied)) {
            cir.setReturnValue(false);
            return;
        }
        // found[i] mirrors required.get(i), and missing counts the unflagged entries. For
        // predicates [A, B], a stack passing A in slot 0 leaves missing at 1, and a stack passing
        // B in slot 2 brings it to 0, which ends the loop.
        boolean[] found = new boolean[required.size()];
        int missing = required.size();
        int size = inventory.getContainerSize();
        for (int slot = 0; slot < size && missing > 0; slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (stack.isEmpty()) {
                continue;
            }
            // Every still-unflagged predicate is tested against the same stack, so one stack can
            // satisfy several predicates at once.
            for (int i = 0; i < found.length; i++) {
                if (!found[i] && required.get(i).test(stack)) {
                    found[i] = true;
                    missing--;
                }
            }
        }
        cir.setReturnValue(missing == 0);
    }
}
