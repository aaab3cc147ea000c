// Stand-in for Minecraft's AbstractContainerScreen: a 176x166 background centred on a 427x240 window.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected int imageWidth = 176;
    protected int imageHeight = 166;

    protected AbstractContainerScreen(T menu, Component title) {
        super(title);
        this.menu = menu;
    }

    /**
     * This is computed on each call here, while Minecraft returns a position stored when the
     * screen is initialised.
     */
    public int getGuiLeft() { return (427 - imageWidth) / 2; }
    public int getGuiTop() { return (240 - imageHeight) / 2; }
    public int getXSize() { return imageWidth; }
}
