// Stand-in host: loads the mod as NeoForge would, starts a stand-in server (and client) and prints what it loaded.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import dev.emi.emi.api.EmiEntrypoint;
import me.shedaniel.rei.forge.REIPluginClient;
import mezz.jei.api.JeiPlugin;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagKey;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.data.AdvancementProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import snownee.jade.api.WailaPlugin;

// Options: --mods a,b (other mods that count as loaded), --dist client|server, --gamedir DIR, --datapack DIR
// (repeatable), --modfile ID=DIR (a folder standing for a mod's file; that mod counts as loaded), --data (the data run
// after loading). One launch per JVM.
public final class Launcher {
    public final Dist dist;
    public final Path gameDir;
    public final String modId;
    public final Set<String> mods;
    public final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
    public final ModContainer container;
    public final Object mod;
    public final List<Class<?>> subscribers = new ArrayList<>();
    public final List<Path> configFiles = new ArrayList<>();
    public final List<Pack> packs = new ArrayList<>();
    public final MinecraftServer server;
    // The client's own player on the server; null on a dedicated server.
    public final ServerPlayer player;
    public JeiHost jei;
    public ReiHost rei;
    public EmiHost emi;
    public JadeHost jade;
    public KubeJSHost kubejs;
    public DataGenerator data;

    private Launcher(Dist dist, Path gameDir, Set<String> mods, Map<String, Path> modFiles, List<Path> datapacks) throws Exception {
        this.dist = dist;
        this.gameDir = gameDir;
        FMLPaths.loadAbsolutePaths(gameDir);
        ClassLoader loader = Launcher.class.getClassLoader();

        Config toml = new TomlParser().parse(resource(loader, "META-INF/neoforge.mods.toml"));
        Path root = Path.of(loader.getResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        // Only the first mods entry and the first mixin config are read; NeoForge loads every mod
        // and mixin config the file lists.
        modId = toml.<List<Config>>get("mods").get(0).get("modId");
        String mixinConfig = toml.<List<Config>>get("mixins").get(0).get("config");
        String mixinPackage = JsonParser.parseString(resource(loader, mixinConfig)).getAsJsonObject().get("package").getAsString();

        Set<String> loaded = new HashSet<>(mods);
        loaded.add(modId);
        loaded.addAll(modFiles.keySet());
        Map<String, Path> files = new HashMap<>(modFiles);
        files.put(modId, root);
        new ModList(loaded, files);
        this.mods = Set.copyOf(loaded);

        // The mixin package is never loaded directly: the agent applies those classes to their targets.
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> found = Files.walk(root)) {
            for (Path file : found.filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace('/', '.').replace('\\', '.').replaceAll("\\.class$", "");
                if (!name.startsWith(mixinPackage + ".")) classes.add(Class.forName(name, false, loader));
            }
        }

        container = new ModContainer(modId, modBus);
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId));
        // Only a constructor taking exactly an IEventBus and a ModContainer is accepted; NeoForge
        // also allows other sets, including Dist or none.
        mod = modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);

        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber == null || !List.of(subscriber.value()).contains(dist)
                    || !subscriber.modid().isEmpty() && !subscriber.modid().equals(modId)) continue;
            subscribers.add(type);
            IEventBus bus = subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS;
            for (Method method : type.getDeclaredMethods()) {
                // Non-static handlers are skipped silently; NeoForge's bus rejects them when a
                // whole class is registered.
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) listen(method, bus);
            }
        }

        for (ModConfig config : container.configs) {
            // Server configs are never loaded here; NeoForge loads them for each world when a
            // server starts.
            if (config.getType() == ModConfig.Type.CLIENT && dist != Dist.CLIENT || config.getType() == ModConfig.Type.SERVER) continue;
            Path file = FMLPaths.CONFIGDIR.get().resolve(config.getFileName());
            Files.createDirectories(file.getParent());
            ((ModConfigSpec) config.getSpec()).load(file);
            configFiles.add(file);
            modBus.post(new ModConfigEvent.Loading(config));
        }

        for (Registry<?> registry : BuiltInRegistries.all()) modBus.post(new RegisterEvent(registry));
        if (ModList.get().isLoaded("kubejs")) kubejs = KubeJSHost.load(loader);

        findPacks(PackType.SERVER_DATA);
        if (dist == Dist.CLIENT) findPacks(PackType.CLIENT_RESOURCES);

        server = new MinecraftServer();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        List<Path> data = new ArrayList<>(datapacks);
        packs.stream().filter(pack -> pack.type() == PackType.SERVER_DATA).forEach(pack -> data.add(pack.open().getRootResource("")));
        ResourceManager resources = new ResourceManager(data);
        // Tags are bound for blocks, items and fluids only; vanilla loads tags for every registry.
        bindTags(resources, BuiltInRegistries.BLOCK, "block");
        bindTags(resources, BuiltInRegistries.ITEM, "item");
        bindTags(resources, BuiltInRegistries.FLUID, "fluid");
        server.getRecipeManager().reload(resources);
        // Each listener is reloaded in turn with the resources alone; vanilla passes a preparation
        // barrier and executors so listeners prepare in parallel and then apply together.
        NeoForge.EVENT_BUS.post(new AddReloadListenerEvent()).getListeners().forEach(listener -> listener.reload(resources));

        if (dist == Dist.CLIENT) {
            player = new ServerPlayer(server);
            server.getPlayerList().placeNewPlayer(player);
            Minecraft minecraft = new Minecraft();
            // The client level shares the server's recipe manager; in the game the client keeps
            // its own copy, synced from the server.
            minecraft.level = new ClientLevel(server.getRecipeManager());
            @SuppressWarnings({"unchecked", "rawtypes"})
            CommandDispatcher<net.minecraft.commands.SharedSuggestionProvider> tree = (CommandDispatcher) server.getCommands().getDispatcher();
            // Client commands run on the server directly with the player's source, without the
            // network packet the game sends.
            minecraft.setConnection(new ClientPacketListener(tree,
                    command -> server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command)));
            // Plugins are looked for only among this mod's classes; each viewer finds annotated
            // plugins from every loaded mod.
            if (ModList.get().isLoaded("jei")) jei = JeiHost.run(plugins(classes, JeiPlugin.class));
            if (ModList.get().isLoaded("roughlyenoughitems")) rei = ReiHost.run(plugins(classes, REIPluginClient.class), minecraft.level.getRecipeManager());
            if (ModList.get().isLoaded("emi")) emi = EmiHost.run(plugins(classes, EmiEntrypoint.class), minecraft.level.getRecipeManager());
            if (ModList.get().isLoaded("jade")) jade = JadeHost.run(plugins(classes, WailaPlugin.class));
        } else {
            player = null;
        }
    }

    public static Launcher launch(String... args) {
        Dist dist = Dist.CLIENT;
        Path gameDir = Path.of("run");
        Set<String> mods = new HashSet<>();
        Map<String, Path> modFiles = new HashMap<>();
        List<Path> datapacks = new ArrayList<>();
        boolean runData = false;
        for (int i = 0; i < args.length; i++) {
            String option = args[i];
            if (option.equals("--data")) {
                runData = true;
                continue;
            }
            String value = args[++i];
            switch (option) {
                case "--mods" -> mods.addAll(List.of(value.split(",")));
                case "--dist" -> dist = value.equals("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT;
                case "--gamedir" -> gameDir = Path.of(value);
                case "--datapack" -> datapacks.add(Path.of(value));
                case "--modfile" -> modFiles.put(value.substring(0, value.indexOf('=')), Path.of(value.substring(value.indexOf('=') + 1)));
                default -> throw new IllegalArgumentException("Unknown option " + option);
            }
        }
        try {
            Launcher launcher = new Launcher(dist, gameDir.toAbsolutePath(), mods, modFiles, datapacks);
            if (runData) launcher.runData();
            return launcher;
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("The mod failed to load", e.getCause());
        } catch (Exception e) {
            throw new IllegalStateException("The host failed to load the mod", e);
        }
    }

    public static void main(String[] args) {
        launch(args).print();
    }

    // The host's data run: GatherDataEvent on the mod bus, then the providers added to the generator.
    public DataGenerator runData() {
        DataGenerator generator = new DataGenerator(new PackOutput(gameDir.resolve("generated")));
        modBus.post(new GatherDataEvent(generator, new ExistingFileHelper(),
                CompletableFuture.completedFuture(new HolderLookup.Provider() { }), true, true));
        generator.run();
        return data = generator;
    }

    public void print() {
        System.out.println("Loaded mod " + modId + " (" + mod.getClass().getName() + ") on " + dist + ", mods " + mods);
        configFiles.forEach(file -> System.out.println("  config " + file));
        for (Registry<?> registry : BuiltInRegistries.all()) {
            List<ResourceLocation> ids = registry.keySet().stream().filter(id -> id.getNamespace().equals(modId)).toList();
            if (!ids.isEmpty()) System.out.println("  " + registry.key().location().getPath() + ": " + ids.size() + (ids.size() > 10 ? "" : " " + ids));
        }
        subscribers.forEach(type -> System.out.println("  subscriber " + type.getName()));
        packs.forEach(pack -> System.out.println("  pack " + pack.getId()));
        System.out.println("  recipes loaded: " + server.getRecipeManager().getRecipes().size());
        if (kubejs != null) System.out.println("  kubejs schemas " + kubejs.schemas.keySet() + ", mappings " + kubejs.mappings);
        if (jei != null) System.out.println("  jei categories " + jei.categories.size() + ", recipes " + jei.recipes.values().stream().mapToInt(List::size).sum());
        if (rei != null) System.out.println("  rei categories " + rei.categories.size() + ", displays " + rei.displays.size());
        if (emi != null) System.out.println("  emi categories " + emi.categories.size() + ", recipes " + emi.recipes.size());
        if (jade != null) System.out.println("  jade plugins " + jade.uids);
        if (data == null) return;
        for (DataProvider provider : data.providers) {
            if (provider instanceof ItemModelProvider models) System.out.println("  generated item models: " + models.generatedModels.size());
            if (provider instanceof TagsProvider<?> tags) tags.builders.forEach((id, entries) -> System.out.println("  generated tag " + id + " " + entries));
            if (provider instanceof AdvancementProvider advancements) advancements.advancements.forEach(advancement -> System.out.println(
                    "  generated advancement " + advancement.id() + advancement.value().parent().map(parent -> " (parent " + parent + ")").orElse("")));
        }
    }

    private void findPacks(PackType type) {
        modBus.post(new AddPackFindersEvent(type, source -> source.loadPacks(packs::add)));
    }

    private static <T> void bindTags(ResourceManager resources, Registry<T> registry, String directory) {
        // Each value is read as a plain id; vanilla tag files may also name other tags with a
        // leading # or give optional entries as objects.
        resources.listJson("tags/" + directory).forEach((id, json) -> registry.bindTag(TagKey.create(registry.key(), id),
                json.getAsJsonObject().getAsJsonArray("values").asList().stream()
                        .map(value -> registry.get(ResourceLocation.parse(value.getAsString()))).toList()));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void listen(Method method, IEventBus bus) {
        Class type = method.getParameterTypes()[0];
        SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
        method.setAccessible(true);
        bus.addListener(subscribe.priority(), subscribe.receiveCanceled(), type, event -> {
            try {
                method.invoke(null, event);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> plugins(List<Class<?>> classes, Class<? extends java.lang.annotation.Annotation> annotation) throws Exception {
        List<T> plugins = new ArrayList<>();
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(annotation)) plugins.add((T) type.getConstructor().newInstance());
        }
        return plugins;
    }

    private static String resource(ClassLoader loader, String name) throws IOException {
        try (var in = loader.getResourceAsStream(name)) {
            if (in == null) throw new IOException("Missing resource " + name);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
