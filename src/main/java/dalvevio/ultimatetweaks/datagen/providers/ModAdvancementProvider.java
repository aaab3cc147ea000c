/*
 * Generates a two-step advancement tree for the mod. A root task is granted on the player's first
 * tick and carries the tab background. A challenge that requires holding the galactic star hangs
 * under it. The root is built and saved first because its returned holder is the child's parent.
 */
package dalvevio.ultimatetweaks.datagen.providers;

import java.util.function.Consumer;

import dalvevio.ultimatetweaks.registry.ItemsAdds;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementType;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.PlayerTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.AdvancementProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ModAdvancementProvider implements AdvancementProvider.AdvancementGenerator {
    @Override
    public void generate(HolderLookup.Provider registries, Consumer<AdvancementHolder> saver, ExistingFileHelper existingFileHelper) {
        // The three booleans are show toast, announce to chat and hidden. Only this root sets a
        // background texture, which becomes the tab's background. The "tick" criterion is met on
        // the first player tick, so players get this almost as soon as they join.
        AdvancementHolder installMod = Advancement.Builder.advancement()
                .display(
                        ItemsAdds.GALACTIC_STAR.get(),
                        Component.translatable("advancements.ultimatetweaks.install_mod.title"),
                        Component.translatable("advancements.ultimatetweaks.install_mod.description"),
                        ResourceLocation.parse("minecraft:textures/gui/advancements/backgrounds/adventure.png"),
                        AdvancementType.TASK,
                        true, true, false
                )
                .addCriterion("tick", PlayerTrigger.TriggerInstance.tick())
                .save(saver, ResourceLocation.fromNamespaceAndPath("ultimatetweaks", "install_mod").toString());

        // A null background is acceptable here because only a root advancement uses one. CHALLENGE
        // changes the frame and the toast style. The criterion fires when a galactic star enters
        // the player's inventory.
        Advancement.Builder.advancement()
                .parent(installMod)
                .display(
                        ItemsAdds.GALACTIC_STAR.get(),
                        Component.translatable("advancements.ultimatetweaks.eresunviciado.title"),
                        Component.translatable("advancements.ultimatetweaks.eresunviciado.description"),
                        null,
                        AdvancementType.CHALLENGE,
                        true, true, false
                )
                .addCriterion("has_galactic_star", InventoryChangeTrigger.TriggerInstance.hasItems(ItemsAdds.GALACTIC_STAR.get()))
                .save(saver, ResourceLocation.fromNamespaceAndPath("ultimatetweaks", "eresunviciado").toString());
    }
}
