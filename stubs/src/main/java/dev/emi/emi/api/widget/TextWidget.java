// Stand-in for EMI's TextWidget: a line of text at x, y.
package dev.emi.emi.api.widget;

import net.minecraft.network.chat.Component;

public record TextWidget(Component text, int x, int y, int color, boolean shadow) {}
