/*
 * Provides a standalone 18-pixel trash can button fixed near the top-left corner of the screen on
 * inventory screens and the trash can screen. appliesTo decides whether it is shown, contains
 * hit-tests the fixed square in screen coordinates, render draws it with a hover frame and
 * tooltip, and press sends the trash can command. TrashCanClientEvents checks appliesTo before
 * rendering or pressing.
 */
package dalvevio.ultimatetweaks.client.trash;

import dalvevio.ultimatetweaks.config.TweaksClientConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.neoforged.fml.ModList;

public final class TrashCanButton {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("ultimatetweaks", "textures/gui/trash_can_button.png");

    private static final int SIZE = 18;

    private static final int X = 2;

    private static final int Y = 2;

    private TrashCanButton() {
    }

    /**
     * Whether FTB Library is installed, whose sidebar hosts the trash can button instead,
     * so no standalone button is needed.
     */
    public static boolean ftbSidebarProvidesButton() {
        return ModList.get().isLoaded(TrashCanSidebarPack.FTB_LIBRARY);
    }

    public static boolean appliesTo(Screen screen) {
        var isInventory = screen instanceof InventoryScreen || screen instanceof CreativeModeInventoryScreen;
        if (!isInventory && !TrashCanClearButton.appliesTo(screen)) {
            return false;
        }

        // Hidden when switched off in the config or when FTB Library or FTB Essentials is loaded.
        if (!TweaksClientConfig.TRASH_CAN_BUTTON.get()
                || ftbSidebarProvidesButton()
                || ModList.get().isLoaded(TrashCanSidebarPack.FTB_ESSENTIALS)) {
            return false;
        }

        var connection = Minecraft.getInstance().getConnection();
        // Shown only while connected and the command tree the server sent has an ultimatetweaks
        // node, the root of the command press sends.
        return connection != null && connection.getCommands().getRoot().getChild("ultimatetweaks") != null;
    }

    public static boolean contains(double mouseX, double mouseY) {
        // Bounds are half-open: x runs from 2 up to but not including 20.
        return mouseX >= X && mouseX < X + SIZE && mouseY >= Y && mouseY < Y + SIZE;
    }

    public static void render(GuiGraphics graphics, int mouseX, int mouseY) {
        var hovered = contains(mouseX, mouseY);

        // The texture holds two 18-pixel frames stacked in an 18 by 36 sheet; hovering selects the
        // lower one at v = 18.
        graphics.blit(
                TEXTURE,
                X,
                Y,
                0.0f, hovered ? SIZE : 0.0f,
                SIZE,
                SIZE,
                SIZE,
                SIZE * 2
        );

        if (hovered) {
            graphics.renderTooltip(Minecraft.getInstance().font, Component.translatable("container.ultimatetweaks.trash_can"), mouseX, mouseY);
        }
    }

    public static void press() {
        var minecraft = Minecraft.getInstance();
        var connection = minecraft.getConnection();
        if (connection == null) {
            return;
        }

        // The click sound plays only once a connection exists to send the command through.
        minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0f));
        connection.sendCommand("ultimatetweaks trashcan");
    }
}
