// Stand-in for REI's Label widget: keeps its text, color, alignment and shadow.
package me.shedaniel.rei.api.client.gui.widgets;

import me.shedaniel.math.Point;

import net.minecraft.network.chat.Component;

public class Label extends Widget {
    public final Component text;
    public int color = -1;
    public boolean leftAligned, shadow = true;

    public Label(Point point, Component text) { super("label", point); this.text = text; }

    public Label leftAligned() { leftAligned = true; return this; }
    public Label noShadow() { shadow = false; return this; }
    public Label color(int color) { this.color = color; return this; }
}
