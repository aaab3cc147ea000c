/*
 * Entry point that NeoForge builds when the mod loads: the constructor registers the client and
 * common config specs and a config migration hook, then hands the mod event bus to each registry
 * class and the datagen listener. It also puts a listener on the game bus that adds a new
 * LootrStructureRules on every datapack reload.
 */
package dalvevio.ultimatetweaks;

import com.mojang.logging.LogUtils;

import dalvevio.ultimatetweaks.config.TweaksClientConfig;
import dalvevio.ultimatetweaks.config.TweaksCommonConfig;
import dalvevio.ultimatetweaks.datagen.DataGenerators;
import dalvevio.ultimatetweaks.integration.lootr.LootrStructureRules;
import dalvevio.ultimatetweaks.registry.CreativeTab;
import dalvevio.ultimatetweaks.registry.ItemsAdds;
import dalvevio.ultimatetweaks.registry.SonidosReproducibles;
import dalvevio.ultimatetweaks.transformation.Transformations;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;

import org.slf4j.Logger;

@Mod(value = UltimateTweaks.MOD_ID)
public class UltimateTweaks {
    public static final String MOD_ID = "ultimatetweaks";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * NeoForge supplies both arguments; the registrations below must happen here, before the mod
     * bus fires registry events.
     */
    public UltimateTweaks(IEventBus modEventBus, ModContainer modContainer) {
        LOGGER.info("Inicializando Ultimate Tweaks...");
        modContainer.registerConfig(ModConfig.Type.CLIENT, TweaksClientConfig.SPEC);
        modContainer.registerConfig(ModConfig.Type.COMMON, TweaksCommonConfig.SPEC);
        // The event type this listener gets is taken from the parameter of
        // TweaksCommonConfig.migrate.
        modEventBus.addListener(TweaksCommonConfig::migrate);

        // Registra los sonidos reproducibles
        SonidosReproducibles.register(modEventBus);

        // Registra los items
        ItemsAdds.register(modEventBus);

        //Registra  Creative Tabs De La Mod
        CreativeTab.register(modEventBus);

        //Registra Las Transformaciones
        Transformations.register(modEventBus);

        // Registra el listener de datagen
        modEventBus.addListener(DataGenerators::gatherData);

        // Registra las reglas de Lootr por estructura en cada recarga de datapacks
        NeoForge.EVENT_BUS.addListener(AddReloadListenerEvent.class, event -> event.addListener(new LootrStructureRules()));

        LOGGER.info("Ultimate Tweaks inicializado correctamente!");
    }
}
