package dalvevio.ultimatetweaks.client.ftbchunks;

/**
 * Implemented onto {@link com.mojang.blaze3d.platform.NativeImage} by a mixin, exposing the
 * image's change counter.
 */
public interface ImageVersion {
    /**
     * A value different from the one recorded at upload means the image may have changed.
     */
    int ultimatetweaks$version();
}
