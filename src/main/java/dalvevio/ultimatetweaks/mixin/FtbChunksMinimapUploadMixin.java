/*
 * Intercepts the NativeImage upload call inside the FTB Chunks client's minimap update. When the
 * minimap boost option is on, the upload is skipped if MinimapUploadCache reports the same image,
 * region and blur flag as current for the minimap texture id. After a real upload, the cache is
 * told about it, so the next call has something to compare against. @Pseudo lets the mixin name a
 * class that may not be present, and require = 0 makes the redirect optional.
 */
package dalvevio.ultimatetweaks.mixin;

import com.mojang.blaze3d.platform.NativeImage;

import dalvevio.ultimatetweaks.client.ftbchunks.MinimapUploadCache;
import dalvevio.ultimatetweaks.config.TweaksClientConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Skips the FTB Chunks minimap texture upload when the image and upload region
 * are unchanged since the last upload to the minimap texture.
 */
@Pseudo
@Mixin(targets = "dev.ftb.mods.ftbchunks.client.FTBChunksClient", remap = false)
public abstract class FtbChunksMinimapUploadMixin {

    /**
     * Texture id of the minimap; passed to the cache as part of what identifies an upload.
     */
    @Shadow
    private int minimapTextureId;

    @Redirect(
            method = "updateMinimapIfNeeded",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/mojang/blaze3d/platform/NativeImage;upload(IIIIIIIZZZZ)V"
            ),
            remap = false,
            require = 0
    )
    private void ultimatetweaks$skipUnchangedUpload(NativeImage image,
                                                    int level, int destX, int destY,
                                                    int skipX, int skipY,
                                                    int width, int height,
                                                    boolean blur, boolean clamp,
                                                    boolean mipmap, boolean autoClose) {
        // With the option off, the call is forwarded unchanged and the cache is neither read nor
        // updated.
        if (!TweaksClientConfig.FTB_CHUNKS_MINIMAP_BOOST.get()) {
            image.upload(level, destX, destY, skipX, skipY,
                    width, height, blur, clamp, mipmap, autoClose);
            return;
        }
        // Only the texture id, image, offsets, size and blur flag are compared; level, clamp,
        // mipmap and autoClose take no part in the decision.
        if (MinimapUploadCache.isUpToDate(minimapTextureId, image,
                destX, destY, skipX, skipY, width, height, blur)) {
            return;
        }
        // The upload comes before the cache update, so if upload throws, nothing is recorded and
        // the next call uploads again.
        image.upload(level, destX, destY, skipX, skipY,
                width, height, blur, clamp, mipmap, autoClose);
        MinimapUploadCache.uploaded(minimapTextureId, image,
                destX, destY, skipX, skipY, width, height, blur);
    }
}
