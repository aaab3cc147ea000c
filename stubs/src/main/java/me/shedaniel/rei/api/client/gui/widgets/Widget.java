// Stand-in for REI's Widget: nothing is drawn; each widget records its kind and position.
package me.shedaniel.rei.api.client.gui.widgets;

import me.shedaniel.math.Point;

public class Widget {
    public final String kind;
    public final Point point;

    public Widget(String kind, Point point) { this.kind = kind; this.point = point; }
}
