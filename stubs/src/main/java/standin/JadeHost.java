// Stand-in for Jade's plugin loading: runs each plugin's common and client registration.
package standin;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;

public final class JadeHost {
    public final List<ResourceLocation> uids = new ArrayList<>();
    public final List<IWailaPlugin> registered = new ArrayList<>();
    public final List<IWailaPlugin> clientRegistered = new ArrayList<>();

    public static JadeHost run(List<IWailaPlugin> plugins) {
        JadeHost host = new JadeHost();
        for (IWailaPlugin plugin : plugins) {
            host.uids.add(plugin.getUid());
            // The registration has no methods, so nothing a plugin registers is kept; Jade's
            // records the providers.
            plugin.register(new IWailaCommonRegistration() {});
            host.registered.add(plugin);
        }
        for (IWailaPlugin plugin : plugins) {
            plugin.registerClient(new IWailaClientRegistration() {});
            host.clientRegistered.add(plugin);
        }
        return host;
    }
}
