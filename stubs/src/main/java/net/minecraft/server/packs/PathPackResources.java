// Stand-in for Minecraft's PathPackResources: a pack in a folder.
package net.minecraft.server.packs;

import java.nio.file.Path;

public class PathPackResources implements PackResources {
    private final Path root;

    public PathPackResources(PackLocationInfo location, Path root) { this.root = root; }

    @Override
    public Path getRootResource(String... elements) { return root.resolve(String.join("/", elements)); }
}
