// Stand-in for FML's ModList: the loaded mods, and the folders that stand for their files.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.Map;
import java.util.Set;

import net.neoforged.neoforgespi.language.IModFileInfo;

import org.jetbrains.annotations.Nullable;

public class ModList {
    private static ModList instance;
    private final Set<String> mods;
    private final Map<String, Path> files;

    public ModList(Set<String> mods, Map<String, Path> files) {
        this.mods = Set.copyOf(mods);
        this.files = Map.copyOf(files);
        instance = this;
    }

    public static ModList get() { return instance; }

    public boolean isLoaded(String modId) { return mods.contains(modId); }

    @Nullable
    public IModFileInfo getModFileById(String modId) {
        Path root = files.get(modId);
        // A loaded mod with no folder gives null here, while FML gives its file info.
        return root == null || !isLoaded(modId) ? null : () -> path -> root.resolve(String.join("/", path));
    }
}
