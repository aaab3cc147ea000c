package dalvevio.ultimatetweaks.command;

import com.mojang.brigadier.Command;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ChestMenu;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * The server side of the trash can: {@code /ultimatetweaks trashcan} opens the player's own trash
 * can, a chest the server keeps for that player while it runs, and {@code /ultimatetweaks trashcan
 * clear} empties it. The client's trash can buttons send these two commands.
 */
@EventBusSubscriber(modid = "ultimatetweaks")
public final class TrashCanCommand {
    private static final int SIZE = 27;

    private static final Map<UUID, SimpleContainer> TRASH_CANS = new ConcurrentHashMap<>();

    private TrashCanCommand() {
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.literal("ultimatetweaks")
                .then(Commands.literal("trashcan")
                        .executes(context -> open(context.getSource().getPlayerOrException()))
                        .then(Commands.literal("clear")
                                .executes(context -> clear(context.getSource().getPlayerOrException())))));
    }

    private static SimpleContainer trashCan(ServerPlayer player) {
        return TRASH_CANS.computeIfAbsent(player.getUUID(), id -> new SimpleContainer(SIZE));
    }

    private static int open(ServerPlayer player) {
        // The title's translation key is how the client recognises the trash can screen.
        player.openMenu(new SimpleMenuProvider(
                (containerId, inventory, owner) -> ChestMenu.threeRows(containerId, inventory, trashCan(player)),
                Component.translatable("container.ultimatetweaks.trash_can")));
        return Command.SINGLE_SUCCESS;
    }

    private static int clear(ServerPlayer player) {
        trashCan(player).clearContent();
        return Command.SINGLE_SUCCESS;
    }
}
