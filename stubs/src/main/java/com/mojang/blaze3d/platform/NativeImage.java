// Stand-in for Blaze3D's NativeImage: nothing is drawn; GPU uploads are counted.
package com.mojang.blaze3d.platform;

import java.util.function.IntUnaryOperator;

/**
 * Pixel methods do nothing here and upload only counts calls; Blaze3D's class keeps pixels and
 * uploads them.
 */
public class NativeImage {
    public int uploads;

    public NativeImage(int width, int height, boolean useCalloc) {
    }

    public void setPixelRGBA(int x, int y, int color) { }
    public void fillRect(int x, int y, int width, int height, int color) { }
    public void copyFrom(NativeImage other) { }
    public void copyRect(NativeImage target, int srcX, int srcY, int dstX, int dstY, int width, int height, boolean flipX, boolean flipY) { }
    public void copyRect(int srcX, int srcY, int dstX, int dstY, int width, int height, boolean flipX, boolean flipY) { }
    public void flipY() { }
    public void applyToAllPixels(IntUnaryOperator operator) { }

    public void upload(int level, int xOffset, int yOffset, int unpackSkipPixels, int unpackSkipRows, int width, int height,
            boolean blur, boolean clamp, boolean mipmap, boolean autoClose) {
        uploads++;
    }
}
