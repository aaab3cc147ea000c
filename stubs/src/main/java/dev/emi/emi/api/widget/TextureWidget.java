// Stand-in for EMI's TextureWidget: a texture region at x, y.
package dev.emi.emi.api.widget;

import dev.emi.emi.api.render.EmiTexture;

public record TextureWidget(EmiTexture texture, int x, int y) {}
