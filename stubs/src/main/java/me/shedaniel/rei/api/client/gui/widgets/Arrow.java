// Stand-in for REI's Arrow widget.
package me.shedaniel.rei.api.client.gui.widgets;

import me.shedaniel.math.Point;

public class Arrow extends Widget {
    public Arrow(Point point) { super("arrow", point); }
}
