package dalvevio.ultimatetweaks;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.phys.AABB;

import standin.Launcher;

/**
 * Starts the stand-in host (once per test class: each class runs in its own JVM) and does the
 * host's part of a game tick.
 */
final class TestHost {
    private TestHost() {
    }

    static Path resource(String name) {
        try {
            return Path.of(TestHost.class.getResource("/" + name).toURI());
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches with the test datapack; a non-null commonConfig is written as the common config file first. */
    static Launcher launch(Path gameDir, String commonConfig, String... args) throws IOException {
        if (commonConfig != null) {
            Files.createDirectories(gameDir.resolve("config"));
            Files.writeString(gameDir.resolve("config/ultimatetweaks-common.toml"), commonConfig);
        }
        List<String> all = new ArrayList<>(List.of("--gamedir", gameDir.toString(), "--datapack", resource("datapack").toString()));
        all.addAll(List.of(args));
        return Launcher.launch(all.toArray(String[]::new));
    }

    static ItemEntity drop(ServerLevel level, BlockPos pos, ItemLike item, int count) {
        ItemEntity entity = new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, new ItemStack(item, count));
        level.addFreshEntity(entity);
        return entity;
    }

    /** Ticks one entity as the server does, leaving the level's other entities alone. */
    static void tick(Entity entity, int ticks) {
        for (int i = 0; i < ticks; i++) ((ServerLevel) entity.level()).tickNonPassenger(entity);
    }

    static List<ItemEntity> itemsAt(ServerLevel level, BlockPos pos, ItemLike item) {
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(pos)).stream().filter(e -> e.getItem().is(item.asItem())).toList();
    }
}
