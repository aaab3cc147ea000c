/*
 * Registers the mod's single creative tab through a deferred register that the mod constructor
 * attaches to the mod bus via register. The tab's builder runs only when that register fires. Its
 * display lambda walks ITEMS.getEntries() each time the tab's contents are built, so the tab needs
 * no edit when an item is added to ITEMS.
 */
package dalvevio.ultimatetweaks.registry;

import dalvevio.ultimatetweaks.UltimateTweaks;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's creative tab. It lists every item of ItemsAdds.ITEMS in registration order.
 */
public final class CreativeTab {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, UltimateTweaks.MOD_ID);

    /**
     * The tab id reuses the mod id as its path, and the title key is itemGroup.ultimatetweaks. The
     * icon is a supplier, so GALACTIC_STAR is read only when the icon is first needed, after items
     * exist.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ULTIMATE_TWEAKS_TAB = CREATIVE_MODE_TABS.register(
            UltimateTweaks.MOD_ID, () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup." + UltimateTweaks.MOD_ID))
                    .icon(() -> new ItemStack(ItemsAdds.GALACTIC_STAR.get()))
                    .displayItems((parameters, output) -> ItemsAdds.ITEMS.getEntries()
                            .forEach(item -> output.accept(item.get())))
                    .build());

    private CreativeTab() {
    }

    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
