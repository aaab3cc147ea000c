package dalvevio.ultimatetweaks.mixin;

import dalvevio.ultimatetweaks.config.TweaksCommonConfig;
import dalvevio.ultimatetweaks.optimization.AdvancementThrottle;

import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Holds inventory-change checks back for AdvancementThrottle, and drops the ones for an empty
 * stack when ignoreEmptyStacks asks for it.
 */
@Mixin(InventoryChangeTrigger.class)
public abstract class InventoryChangeTriggerMixin {

    @Inject(method = "trigger(Lnet/minecraft/server/level/ServerPlayer;Lnet/minecraft/world/entity/player/Inventory;Lnet/minecraft/world/item/ItemStack;)V",
            at = @At("HEAD"),
            cancellable = true)
    private void ultimatetweaks$throttle(ServerPlayer player, Inventory inventory, ItemStack changed, CallbackInfo ci) {
        // An ignored empty stack is dropped before the throttle, so it is never held for a replay.
        if (changed.isEmpty() && TweaksCommonConfig.advancementsEnabled() && TweaksCommonConfig.advancementsIgnoreEmpty()) {
            ci.cancel();
            return;
        }
        if (AdvancementThrottle.shouldDefer(player, changed)) {
            ci.cancel();
        }
    }
}
