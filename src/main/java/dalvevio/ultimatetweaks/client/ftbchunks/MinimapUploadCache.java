package dalvevio.ultimatetweaks.client.ftbchunks;

import com.mojang.blaze3d.platform.NativeImage;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Remembers which images were last uploaded to which region of the minimap texture, with the
 * version each image had at the time, so an upload that would change nothing can be skipped.
 */
public final class MinimapUploadCache {
    // The image is held weakly, so the cache never keeps it alive.
    private record Upload(WeakReference<NativeImage> image, int version, int skipX, int skipY, int width, int height,
            boolean blur) {}

    // Keyed by the packed destination position on the texture.
    private static final Map<Long, Upload> UPLOADED = new HashMap<>();

    /**
     * -1 until a texture id is first seen; clear() returns to it, so the next call adopts the id
     * it is given.
     */
    private static int textureId = -1;

    private MinimapUploadCache() {
    }

    /**
     * Whether this exact upload is already what the GPU holds.
     */
    public static boolean isUpToDate(int minimapTextureId,
                                     NativeImage image,
                                     int destX,
                                     int destY,
                                     int skipX,
                                     int skipY,
                                     int width,
                                     int height,
                                     boolean blur) {
        // A different texture id means none of the remembered uploads belong to it.
        if (minimapTextureId != textureId) {
            UPLOADED.clear();
            textureId = minimapTextureId;
            return false;
        }

        // Only an upload at this exact destination counts; one at another origin that covers the
        // same area is a miss.
        var last = UPLOADED.get(key(destX, destY));
        // The image is compared by reference, so an equal but separate image misses, and so does
        // one already collected, which reads as null.
        return last != null
                && last.image.get() == image
                && last.version == ((ImageVersion) image).ultimatetweaks$version()
                && last.skipX == skipX
                && last.skipY == skipY
                && last.width == width
                && last.height == height
                && last.blur == blur;
    }

    /**
     * Record an upload that has just been made. Every remembered upload that overlaps the
     * new one on the texture is dropped: part of the texture now holds something else, so
     * its memory of it can no longer be trusted.
     */
    public static void uploaded(int minimapTextureId,
                                NativeImage image,
                                int destX,
                                int destY,
                                int skipX,
                                int skipY,
                                int width,
                                int height,
                                boolean blur) {
        if (minimapTextureId != textureId) {
            UPLOADED.clear();
            textureId = minimapTextureId;
        }

        // The new upload makes stale every remembered region it overlaps, including an earlier
        // entry at this same destination.
        var iterator = UPLOADED.entrySet().iterator();
        while (iterator.hasNext()) {
            var entry = iterator.next();
            // The key from key() is unpacked here: high 32 bits are X, low 32 bits are Y.
            var otherX = (int) (entry.getKey() >> 32);
            var otherY = (int) (long) entry.getKey();
            var other = entry.getValue();

            // Rectangles are half-open, so uploads whose edges only touch are kept.
            if (otherX < destX + width && destX < otherX + other.width
                    && otherY < destY + height && destY < otherY + other.height) {
                iterator.remove();
            }
        }

        // This must come after the loop, or the new entry would overlap itself and be removed
        // straight away.
        UPLOADED.put(key(destX, destY),
                new Upload(new WeakReference<>(image), ((ImageVersion) image).ultimatetweaks$version(),
                        skipX, skipY, width, height, blur));
    }

    public static void clear() {
        UPLOADED.clear();
        textureId = -1;
    }

    private static long key(int destX, int destY) {
        // Y is masked so a negative value does not sign-extend over X; (1, -1) packs to
        // 0x00000001FFFFFFFF.
        return (long) destX << 32 | destY & 0xffffffffL;
    }
}
