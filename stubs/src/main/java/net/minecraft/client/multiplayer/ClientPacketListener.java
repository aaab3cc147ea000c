// Stand-in for Minecraft's ClientPacketListener: the server's command tree, and commands sent back to the server.
package net.minecraft.client.multiplayer;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.commands.SharedSuggestionProvider;

public class ClientPacketListener {
    private final CommandDispatcher<SharedSuggestionProvider> commands;
    private final Consumer<String> server;
    public final List<String> sentCommands = new ArrayList<>();

    public ClientPacketListener(CommandDispatcher<SharedSuggestionProvider> commands, Consumer<String> server) {
        this.commands = commands;
        this.server = server;
    }

    public CommandDispatcher<SharedSuggestionProvider> getCommands() { return commands; }

    /**
     * Only records the command and hands it to the given consumer; the game sends it to the server
     * as a packet.
     */
    public void sendCommand(String command) {
        sentCommands.add(command);
        server.accept(command);
    }
}
