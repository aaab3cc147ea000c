// Stand-in for FTB Quests' FTBQuestsInventoryListener: each slot change it handles is a quest check, counted.
package dev.ftb.mods.ftbquests.util;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class FTBQuestsInventoryListener {
    public final ServerPlayer player;
    public int questChecks;

    public FTBQuestsInventoryListener(ServerPlayer player) { this.player = player; }

    public void slotChanged(AbstractContainerMenu menu, int slot, ItemStack stack) {
        questChecks++;
    }
}
