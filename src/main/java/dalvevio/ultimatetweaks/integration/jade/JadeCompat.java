package dalvevio.ultimatetweaks.integration.jade;

import net.minecraft.resources.ResourceLocation;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

/**
 * Jade integration entry point.
 *
 * <p>Registers no providers yet; it only lets the plugin load when Jade is present.
 */
@WailaPlugin
public class JadeCompat implements IWailaPlugin {

    @Override
    public void register(IWailaCommonRegistration registration) {
        // Intentionally empty.
    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        // Intentionally empty.
    }

    @Override
    public ResourceLocation getUid() {
        // Jade identifies the plugin by this id. It shares the mod namespace but has its own path,
        // distinct from the JEI plugin's id.
        return ResourceLocation.fromNamespaceAndPath("ultimatetweaks", "jade_plugin");
    }
}
