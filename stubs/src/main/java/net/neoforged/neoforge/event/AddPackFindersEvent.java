// Stand-in for NeoForge's AddPackFindersEvent: packs from repository sources or from a folder in a mod's file.
package net.neoforged.neoforge.event;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.BuiltInPackSource;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.repository.RepositorySource;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforgespi.language.IModFileInfo;

public class AddPackFindersEvent extends Event implements IModBusEvent {
    private final PackType packType;
    private final Consumer<RepositorySource> sources;

    public AddPackFindersEvent(PackType packType, Consumer<RepositorySource> sources) {
        this.packType = packType;
        this.sources = sources;
    }

    public PackType getPackType() { return packType; }

    public void addRepositorySource(RepositorySource source) { sources.accept(source); }

    public void addPackFinders(ResourceLocation packLocation, PackType packType, Component packName, PackSource packSource,
            boolean alwaysActive, Pack.Position packPosition) {
        IModFileInfo file = ModList.get().getModFileById(packLocation.getNamespace());
        // A namespace with no mod file is skipped quietly here; NeoForge looks the file up without
        // a null check and fails.
        if (packType != this.packType || file == null) return;
        Pack pack = Pack.readMetaAndCreate(new PackLocationInfo("mod/" + packLocation, packName, packSource, Optional.empty()),
                BuiltInPackSource.fromName(info -> new PathPackResources(info, file.getFile().findResource(packLocation.getPath()))),
                packType, new PackSelectionConfig(alwaysActive, packPosition, false));
        if (pack != null) addRepositorySource(consumer -> consumer.accept(pack));
    }
}
