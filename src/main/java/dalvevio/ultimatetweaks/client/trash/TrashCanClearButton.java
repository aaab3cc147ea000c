/*
 * Adds a Clear button inside the trash can container, right-aligned near its top edge. Its width
 * comes from the label's rendered width plus padding, and x, y and width are recomputed on every
 * call from the screen's position and the current font, so contains and render work on the same
 * rectangle. TrashCanClientEvents renders it after the screen and routes left clicks inside it to
 * press.
 */
package dalvevio.ultimatetweaks.client.trash;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;

/**
 * A "Clear" button for the opened trash can. Owns every concern
 * of the button: applicability, layout, rendering and the click action.
 */
public final class TrashCanClearButton {
    /** Translation key of the button's label. */
    public static final String LABEL_KEY = "container.ultimatetweaks.trash_can.clear";

    private static final ResourceLocation SPRITE =
            ResourceLocation.withDefaultNamespace("widget/button");

    private static final ResourceLocation SPRITE_HIGHLIGHTED =
            ResourceLocation.withDefaultNamespace("widget/button_highlighted");

    private static final int HEIGHT = 12;

    private static final int PADDING = 6;

    private static final int RIGHT_MARGIN = 8;

    private static final int TOP_OFFSET = 3;

    private static final int TEXT_COLOR = 0xFFFFFF;

    private static final int TEXT_COLOR_HOVER = 0xFFFFA0;

    private TrashCanClearButton() {}

    /**
     * Only the ultimatetweaks trash can, recognised by the translation key of its title.
     */
    public static boolean appliesTo(Screen screen) {
        // Matching on the title's translation key means a container with a literal title of the
        // same text is not treated as the trash can.
        return screen instanceof ContainerScreen
                && screen.getTitle().getContents() instanceof TranslatableContents contents
                && "container.ultimatetweaks.trash_can".equals(contents.getKey());
    }

    public static boolean contains(AbstractContainerScreen<?> screen, double mouseX, double mouseY) {
        var x = x(screen);
        var y = y(screen);
        // Half-open bounds, matching how TrashCanButton tests its square.
        return mouseX >= x && mouseX < x + width() && mouseY >= y && mouseY < y + HEIGHT;
    }

    public static void render(GuiGraphics graphics, AbstractContainerScreen<?> screen, int mouseX, int mouseY) {
        var font = Minecraft.getInstance().font;
        var hovered = contains(screen, mouseX, mouseY);
        var x = x(screen);
        var y = y(screen);
        var width = width();

        // The sprite is stretched to the computed width and the 12-pixel height.
        graphics.blitSprite(hovered ? SPRITE_HIGHLIGHTED : SPRITE, x, y, width, HEIGHT);

        var label = Component.translatable(LABEL_KEY);
        // The label is centred horizontally; vertically it is offset by half the spare height plus
        // one, so a 9-pixel line height places it 2 pixels below the button's top.
        graphics.drawCenteredString(
                font,
                label,
                x + width / 2,
                y + (HEIGHT - font.lineHeight) / 2 + 1,
                hovered ? TEXT_COLOR_HOVER : TEXT_COLOR
        );
    }

    /**
     * Sends the {@code /ultimatetweaks trashcan clear} command and plays the standard
     * button-click sound.
     */
    public static void press() {
        var minecraft = Minecraft.getInstance();
        var connection = minecraft.getConnection();
        if (connection == null) {
            return;
        }

        minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0f));
        connection.sendCommand("ultimatetweaks trashcan clear");
    }

    private static int width() {
        // Label width plus 6 pixels on each side: a 30-pixel label gives a 42-pixel button.
        return Minecraft.getInstance().font.width(Component.translatable(LABEL_KEY)) + PADDING * 2;
    }

    private static int x(AbstractContainerScreen<?> screen) {
        // Keeps the right edge 8 pixels inside the background's right edge: guiLeft 100, xSize 176
        // and width 42 give x = 226.
        return screen.getGuiLeft() + screen.getXSize() - RIGHT_MARGIN - width();
    }

    /**
     * Just below the top edge of the container background.
     */
    private static int y(AbstractContainerScreen<?> screen) {
        return screen.getGuiTop() + TOP_OFFSET;
    }
}
