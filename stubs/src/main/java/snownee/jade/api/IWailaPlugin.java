// Stand-in for Jade's IWailaPlugin.
package snownee.jade.api;

import net.minecraft.resources.ResourceLocation;

public interface IWailaPlugin {
    default void register(IWailaCommonRegistration registration) {}
    default void registerClient(IWailaClientRegistration registration) {}
    ResourceLocation getUid();
}
