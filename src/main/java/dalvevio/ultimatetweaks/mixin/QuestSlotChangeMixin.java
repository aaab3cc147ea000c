/*
 * Filters FTB Quests' inventory slot-change callback for a player. When the ignore-unchanged-slots
 * option is on, the callback is cancelled only if the slot belongs to the player's own inventory
 * and its index falls inside the main items list. It must also hold a non-empty stack that
 * SlotMemory, keyed by player UUID and slot index, reports unchanged. Every other case reaches the
 * quest listener as before. @Pseudo and require = 0 let this apply only when the target class and
 * method exist.
 */
package dalvevio.ultimatetweaks.mixin;

import dalvevio.ultimatetweaks.config.TweaksCommonConfig;
import dalvevio.ultimatetweaks.optimization.SlotMemory;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(
        targets = "dev.ftb.mods.ftbquests.util.FTBQuestsInventoryListener",
        remap = false
)
public abstract class QuestSlotChangeMixin {

    /**
     * Player the listener is attached to; its inventory and UUID drive every check below.
     */
    @Final
    @Shadow
    public ServerPlayer player;

    @Inject(method = "slotChanged(Lnet/minecraft/world/inventory/AbstractContainerMenu;ILnet/minecraft/world/item/ItemStack;)V", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private void ultimatetweaks$skipUnchangedSlot(AbstractContainerMenu containerMenu,
                                                  int slot,
                                                  ItemStack stack,
                                                  CallbackInfo ci) {
        if (!TweaksCommonConfig.questsIgnoreUnchangedSlots()) {
            return;
        }

        // Identity comparison, so slots of chests or any other container in the open menu are
        // passed through unfiltered.
        if (containerMenu.getSlot(slot).container != player.getInventory()) {
            return;
        }

        // Converts the menu slot number into the index within the player's Inventory, which is the
        // key SlotMemory uses.
        int inventorySlot = containerMenu.getSlot(slot).getContainerSlot();
        // Inventory indexes past the main items list, such as armor and offhand, are left
        // unfiltered.
        if (inventorySlot < 0 || inventorySlot >= player.getInventory().items.size()) {
            return;
        }

        // The event is cancelled only when SlotMemory reports the stack unchanged for this slot.
        // Empty stacks are remembered too, and always reach the quest listener, so removing items is still seen.
        if (SlotMemory.unchangedThenRemember(player.getUUID(), inventorySlot, stack) && !stack.isEmpty()) {
            ci.cancel();
        }
    }
}
