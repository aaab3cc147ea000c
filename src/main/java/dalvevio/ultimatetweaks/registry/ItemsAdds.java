/*
 * Declares the mod's plain items as deferred holders in one item register and hands that register
 * to the mod bus. Loading the class runs the static field initializers top to bottom, so each
 * basic call queues an item in declaration order. register() then brings in the material items and
 * attaches the register, after which NeoForge builds the Item objects and fills the holders.
 * CreativeTab and the tests read ITEMS.getEntries() as the full item list.
 */
package dalvevio.ultimatetweaks.registry;

import dalvevio.ultimatetweaks.UltimateTweaks;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Every item of the mod. The material items of MaterialItems go into the same register, after
 * these, so the registration order is these items first and then material by material.
 */
public final class ItemsAdds {
    /**
     * Must stay above the holder fields: static fields initialize in textual order, and basic()
     * calls ITEMS.register, which would hit a null register if ITEMS came later.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, UltimateTweaks.MOD_ID);

    /**
     * A holder is only bound once the item registry event has run, so get() on any of these
     * belongs in code that runs after registration, such as the creative tab's lambdas.
     */
    public static final DeferredHolder<Item, Item> PRINTED_PROGNOSIS_CIRCUIT = basic("printed_prognosis_circuit");
    public static final DeferredHolder<Item, Item> PRINTED_PROTOCOL_CIRCUIT = basic("printed_protocol_circuit");
    public static final DeferredHolder<Item, Item> PRINTED_CHRONO_CIRCUIT = basic("printed_chrono_circuit");
    public static final DeferredHolder<Item, Item> PRINTED_AUTHORITY_CIRCUIT = basic("printed_authority_circuit");
    public static final DeferredHolder<Item, Item> PRINTED_EXECUTION_CIRCUIT = basic("printed_execution_circuit");
    public static final DeferredHolder<Item, Item> PROGNOSIS_PROCESSOR = basic("prognosis_processor");
    public static final DeferredHolder<Item, Item> PROTOCOL_PROCESSOR = basic("protocol_processor");
    public static final DeferredHolder<Item, Item> CHRONO_PROCESSOR = basic("chrono_processor");
    public static final DeferredHolder<Item, Item> AUTHORITY_PROCESSOR = basic("authority_processor");
    public static final DeferredHolder<Item, Item> EXECUTION_PROCESSOR = basic("execution_processor");
    public static final DeferredHolder<Item, Item> STELLAR_ALLOY = basic("stellar_alloy");
    public static final DeferredHolder<Item, Item> CRYSTAL_CLUSTER = basic("crystal_cluster");
    public static final DeferredHolder<Item, Item> ENERGIZED_CRYSTAL_CLUSTER = basic("energized_crystal_cluster");
    public static final DeferredHolder<Item, Item> AURELIAN_CRYSTAL = basic("aurelian_crystal");
    public static final DeferredHolder<Item, Item> ENERGIZED_AURELIAN_CRYSTAL = basic("energized_aurelian_crystal");
    public static final DeferredHolder<Item, Item> ZINC_CLAW = basic("zinc_claw");
    public static final DeferredHolder<Item, Item> BRASS_CLAW = basic("brass_claw");
    public static final DeferredHolder<Item, Item> ANDESITE_CLAW = basic("andesite_claw");
    public static final DeferredHolder<Item, Item> GALACTIC_STAR = basic("galactic_star");

    private ItemsAdds() {
    }

    /**
     * The name becomes the registry path under the mod id, for example "galactic_star" gives
     * ultimatetweaks:galactic_star. The supplier defers building the Item, with default
     * properties, until the register fires. Each holder returned here is also an entry of ITEMS.
     */
    private static DeferredHolder<Item, Item> basic(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties()));
    }

    /**
     * MaterialItems is initialized first, so its items join the register before it is attached to
     * the bus.
     */
    public static void register(IEventBus eventBus) {
        // Without this call the material items would never be queued, and ITEMS would hold only
        // the 19 items declared above.
        MaterialItems.init();
        ITEMS.register(eventBus);
    }
}
