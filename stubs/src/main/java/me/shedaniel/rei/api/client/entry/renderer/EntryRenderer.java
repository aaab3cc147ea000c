// Stand-in for REI's EntryRenderer.
package me.shedaniel.rei.api.client.entry.renderer;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.widgets.Tooltip;
import me.shedaniel.rei.api.client.gui.widgets.TooltipContext;
import me.shedaniel.rei.api.common.entry.EntryStack;

import net.minecraft.client.gui.GuiGraphics;

import org.jetbrains.annotations.Nullable;

public interface EntryRenderer<T> {
    void render(EntryStack<T> entry, GuiGraphics graphics, Rectangle bounds, int mouseX, int mouseY, float delta);

    @Nullable
    Tooltip getTooltip(EntryStack<T> entry, TooltipContext context);
}
