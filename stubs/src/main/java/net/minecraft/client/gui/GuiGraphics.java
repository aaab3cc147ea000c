// Stand-in for Minecraft's GuiGraphics: nothing is rendered; each draw call is listed with its arguments.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Call(String method, List<Object> args) {
    }

    public final List<Call> calls = new ArrayList<>();

    private void call(String method, Object... args) { calls.add(new Call(method, Arrays.asList(args))); }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        call("blit", texture, x, y, u, v, width, height, textureWidth, textureHeight);
    }

    /**
     * The blitOffset argument is neither used nor recorded here, while Minecraft draws at that
     * depth.
     */
    public void blit(int x, int y, int blitOffset, int width, int height, TextureAtlasSprite sprite, float red, float green, float blue, float alpha) {
        call("blitSprite", x, y, width, height, sprite, red, green, blue, alpha);
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        call("blitSprite", sprite, x, y, width, height);
    }

    /**
     * dropShadow is neither used nor recorded here, while Minecraft draws the shadow when it is
     * true.
     */
    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        call("drawString", text, x, y, color);
        return x + font.width(text);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        call("drawCenteredString", text, x, y, color);
    }

    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        call("renderTooltip", text, mouseX, mouseY);
    }
}
