/*
 * Gives every NativeImage a modification counter, read through the ImageVersion interface. Seven
 * pixel-changing methods are hooked at their head, and each call raises the counter by one before
 * the method body runs. A reader can keep the counter's value and later compare it to tell whether
 * one of these methods has been called since. The counter rises on every such call, even one that
 * leaves the pixels as they were or that throws.
 */
package dalvevio.ultimatetweaks.mixin;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.function.IntUnaryOperator;

import dalvevio.ultimatetweaks.client.ftbchunks.ImageVersion;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(NativeImage.class)
public abstract class NativeImageVersionMixin implements ImageVersion {

    /**
     * Starts at 0 for each image and wraps to negative on int overflow, so values should be
     * compared for equality, not order.
     */
    @Unique
    private int ultimatetweaks$version;

    @Override
    public int ultimatetweaks$version() {
        return ultimatetweaks$version;
    }

    @Inject(method = "setPixelRGBA", at = @At("HEAD"))
    private void ultimatetweaks$setPixel(int x, int y, int color, CallbackInfo ci) {
        ultimatetweaks$version++;
    }

    @Inject(method = "fillRect", at = @At("HEAD"))
    private void ultimatetweaks$fill(int x, int y, int width, int height, int color, CallbackInfo ci) {
        ultimatetweaks$version++;
    }

    @Inject(method = "copyFrom", at = @At("HEAD"))
    private void ultimatetweaks$copy(NativeImage source, CallbackInfo ci) {
        ultimatetweaks$version++;
    }

    /**
     * copyRect has two overloads with the same name, so each is targeted by its full descriptor;
     * this one copies from another image into this one.
     */
    @Inject(method = "copyRect(Lcom/mojang/blaze3d/platform/NativeImage;IIIIIIZZ)V", at = @At("HEAD"))
    private void ultimatetweaks$copyRectFrom(NativeImage source, int srcX, int srcY, int dstX, int dstY,
                                             int width, int height, boolean flipX, boolean flipY,
                                             CallbackInfo ci) {
        ultimatetweaks$version++;
    }

    /**
     * Overload that copies a rectangle within this same image.
     */
    @Inject(method = "copyRect(IIIIIIZZ)V", at = @At("HEAD"))
    private void ultimatetweaks$copyRectSelf(int srcX, int srcY, int dstX, int dstY, int width, int height,
                                             boolean flipX, boolean flipY, CallbackInfo ci) {
        ultimatetweaks$version++;
    }

    @Inject(method = "flipY", at = @At("HEAD"))
    private void ultimatetweaks$flip(CallbackInfo ci) {
        ultimatetweaks$version++;
    }

    @Inject(method = "applyToAllPixels", at = @At("HEAD"))
    private void ultimatetweaks$applyAll(IntUnaryOperator operator, CallbackInfo ci) {
        ultimatetweaks$version++;
    }
}
