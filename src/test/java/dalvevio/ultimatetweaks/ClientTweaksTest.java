/*
 * Exercises the client trash can buttons and the minimap upload cache by posting NeoForge events
 * directly against one game launched for the whole class. Rendering and clicks go through
 * ScreenEvent posts, and the checks read back the draw calls recorded on GuiGraphics and the
 * commands recorded on the client connection. The player, its trash can container and the
 * sent-command list are shared by all tests. Each test that flips a config value or swaps the
 * connection restores it before it ends, so later tests see the defaults.
 */
package dalvevio.ultimatetweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Path;
import java.util.List;

import dalvevio.ultimatetweaks.client.ftbchunks.MinimapUploadCache;
import dalvevio.ultimatetweaks.config.TweaksClientConfig;

import dev.ftb.mods.ftbchunks.client.FTBChunksClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;

/** The trash can and the FTB Chunks minimap on the client, with no FTB mods loaded. */
class ClientTweaksTest {
    /**
     * Expected texture of the inventory button; the first blit of the inventory screen must use it
     * at position (2, 2).
     */
    static final ResourceLocation BUTTON = ResourceLocation.fromNamespaceAndPath("ultimatetweaks", "textures/gui/trash_can_button.png");
    @TempDir
    static Path gameDir;
    static Launcher host;
    static ServerPlayer player;

    @BeforeAll
    static void start() throws Exception {
        // Launched once for the class, so state left by one test is seen by the next; the checks
        // compare sizes taken before each step instead of assuming an empty list.
        host = TestHost.launch(gameDir, null);
        player = host.player;
    }

    /**
     * Only the Post render event is posted, so everything recorded in the returned graphics is
     * what the mod's listeners drew over the screen.
     */
    static GuiGraphics render(Screen screen) {
        GuiGraphics graphics = new GuiGraphics();
        NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics, 0, 0, 0));
        return graphics;
    }

    /**
     * A listener that handles the click cancels the event, so true means the mod consumed the
     * click.
     */
    static boolean click(Screen screen, double x, double y, int button) {
        return NeoForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, x, y, button)).isCanceled();
    }

    /**
     * Reads the list of the connection current at call time, so after a connection swap it reads
     * the new connection's list.
     */
    static List<String> sent() {
        return Minecraft.getInstance().getConnection().sentCommands;
    }

    @Test
    void trashCanCommandOpensThePlayersOwnContainerAndClearEmptiesIt() throws Exception {
        CommandDispatcher<?> commands = host.server.getCommands().getDispatcher();
        // Opening twice, first without and then with a leading slash, must reach the same
        // per-player container: the diamond placed in slot 0 is still there on the second open.
        host.server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "ultimatetweaks trashcan");
        assertEquals(Component.translatable("container.ultimatetweaks.trash_can").getString(), player.menuTitle.getString());
        ((ChestMenu) player.containerMenu).getContainer().setItem(0, new ItemStack(Items.DIAMOND));

        host.server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "/ultimatetweaks trashcan");
        assertTrue(((ChestMenu) player.containerMenu).getContainer().getItem(0).is(Items.DIAMOND));
        // The still-open menu sees the clear because it wraps the same container the command
        // empties.
        host.server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "ultimatetweaks trashcan clear");
        assertTrue(((ChestMenu) player.containerMenu).getContainer().getItem(0).isEmpty());
        assertTrue(commands.getRoot().getChild("ultimatetweaks").getChild("trashcan").getChild("clear") != null);
    }

    @Test
    void inventoryButtonShowsWhenTheServerHasTheCommandAndALeftClickSendsIt() {
        InventoryScreen inventory = new InventoryScreen(player);
        GuiGraphics.Call blit = render(inventory).calls.get(0);
        // The first three blit arguments are the texture and the x, y position.
        assertEquals(List.of(BUTTON, 2, 2), blit.args().subList(0, 3));

        int sent = sent().size();
        // Button 1 is not a left click: the event stays uncancelled and the sent count is
        // unchanged.
        assertFalse(click(inventory, 5, 5, 1));
        assertEquals(sent, sent().size());
        assertTrue(click(inventory, 5, 5, 0));
        assertEquals(List.of("ultimatetweaks trashcan"), sent().subList(sent, sent().size()));

        // With the option off nothing is drawn; it is set back to true right after so later steps
        // and tests see the default.
        TweaksClientConfig.TRASH_CAN_BUTTON.set(false);
        assertTrue(render(inventory).calls.isEmpty());
        TweaksClientConfig.TRASH_CAN_BUTTON.set(true);
        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        // A connection whose dispatcher has no commands stands for a server without the trash can
        // command, and the button must then be hidden. The original connection is put back so
        // later tests record sends on it.
        Minecraft.getInstance().setConnection(new ClientPacketListener(new CommandDispatcher<>(), command -> { }));
        assertTrue(render(inventory).calls.isEmpty());
        Minecraft.getInstance().setConnection(connection);
    }

    @Test
    void clearButtonShowsOnTheTrashCanScreenOnlyAndSendsClear() {
        host.server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "ultimatetweaks trashcan");
        ChestMenu menu = (ChestMenu) player.containerMenu;
        ContainerScreen trashCan = new ContainerScreen(menu, player.getInventory(), player.menuTitle);
        // The clear button is found through its blitSprite call, whose arguments 1 and 2 are its x
        // and y.
        GuiGraphics.Call sprite = render(trashCan).calls.stream().filter(c -> c.method().equals("blitSprite")).findFirst().orElseThrow();
        int x = (int) sprite.args().get(1);
        int y = (int) sprite.args().get(2);

        // Clicking one pixel inside the sprite's corner must be consumed and send the clear
        // command.
        assertTrue(click(trashCan, x + 1, y + 1, 0));
        assertEquals("ultimatetweaks trashcan clear", sent().get(sent().size() - 1));
        // Same menu with a plain chest title: nothing is drawn, since the screen is told apart
        // only by its title.
        ContainerScreen chest = new ContainerScreen(menu, player.getInventory(), Component.translatable("container.chest"));
        assertTrue(render(chest).calls.isEmpty());
    }

    @Test
    void minimapUploadIsSkippedUntilTheImageOrTextureChanges() {
        NativeImage image = new NativeImage(16, 16, false);
        FTBChunksClient chunks = new FTBChunksClient(image, 7);
        // Clears what earlier runs cached, so the first update below is not skipped.
        MinimapUploadCache.clear();

        chunks.updateMinimapIfNeeded();
        chunks.updateMinimapIfNeeded();
        // Two updates with the same image and texture id upload once.
        assertEquals(1, image.uploads);
        image.setPixelRGBA(1, 1, 0xFF00FF00);
        // A changed pixel makes the next update upload again, bringing the count to 2.
        chunks.updateMinimapIfNeeded();
        assertEquals(2, image.uploads);
        chunks.setMinimapTextureId(8);
        // A new texture id forces an upload even though the image is unchanged, bringing the count
        // to 3.
        chunks.updateMinimapIfNeeded();
        assertEquals(3, image.uploads);

        TweaksClientConfig.FTB_CHUNKS_MINIMAP_BOOST.set(false);
        chunks.updateMinimapIfNeeded();
        chunks.updateMinimapIfNeeded();
        // With the boost off each of the two calls uploads, so 3 + 2 = 5. The option is reset
        // afterwards.
        assertEquals(5, image.uploads);
        TweaksClientConfig.FTB_CHUNKS_MINIMAP_BOOST.set(true);
    }
}
