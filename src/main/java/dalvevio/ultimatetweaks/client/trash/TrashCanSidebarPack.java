/*
 * Registers a bundled client resource pack from resourcepacks/trash_can_sidebar, only when FTB
 * Library is loaded and FTB Essentials is not. That is one of the cases in which TrashCanButton
 * hides its standalone button.
 */
package dalvevio.ultimatetweaks.client.trash;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AddPackFindersEvent;

@EventBusSubscriber(modid = "ultimatetweaks", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class TrashCanSidebarPack {
    /**
     * Mod ids, also read by TrashCanButton to decide when to hide its standalone button.
     */
    public static final String FTB_LIBRARY = "ftblibrary";

    public static final String FTB_ESSENTIALS = "ftbessentials";

    private static final ResourceLocation PACK =
            ResourceLocation.fromNamespaceAndPath("ultimatetweaks", "resourcepacks/trash_can_sidebar");

    private TrashCanSidebarPack() {
    }

    @SubscribeEvent
    public static void onAddPackFinders(AddPackFindersEvent event) {
        var mods = ModList.get();
        if (!mods.isLoaded(FTB_LIBRARY) || mods.isLoaded(FTB_ESSENTIALS)) {
            return;
        }

        // Listed as a built-in pack, always active and placed at the top so it takes priority over
        // the packs below it.
        event.addPackFinders(
                PACK,
                PackType.CLIENT_RESOURCES,
                Component.literal("Ultimate Tweaks Trash Can"),
                PackSource.BUILT_IN,
                true,
                Pack.Position.TOP
        );
    }
}
