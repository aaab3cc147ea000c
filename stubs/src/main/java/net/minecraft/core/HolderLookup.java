// Stand-in for Minecraft's HolderLookup: the registry access handed to data generators.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
