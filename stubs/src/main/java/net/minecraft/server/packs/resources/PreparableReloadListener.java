// Stand-in for Minecraft's PreparableReloadListener (the host reloads in one plain step).
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void reload(ResourceManager manager);
}
