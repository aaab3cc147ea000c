// Stand-in for REI's TooltipContext.
package me.shedaniel.rei.api.client.gui.widgets;

import me.shedaniel.math.Point;

public interface TooltipContext {
    Point getPoint();

    static TooltipContext of(Point point) { return () -> point; }
}
