// Stand-in for REI's Widgets factory.
package me.shedaniel.rei.api.client.gui.widgets;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;

import net.minecraft.network.chat.Component;

public final class Widgets {
    private Widgets() {
    }

    /**
     * Only the corner of the bounds is kept here; the width and height are dropped.
     */
    public static Widget createRecipeBase(Rectangle bounds) { return new Widget("recipe_base", new Point(bounds.x, bounds.y)); }
    public static Slot createSlot(Point point) { return new Slot(point); }
    public static Arrow createArrow(Point point) { return new Arrow(point); }
    public static Label createLabel(Point point, Component text) { return new Label(point, text); }
}
