// Stand-in for FTB Chunks' FTBChunksClient: the minimap update uploads its image to the minimap texture.
package dev.ftb.mods.ftbchunks.client;

import com.mojang.blaze3d.platform.NativeImage;

public class FTBChunksClient {
    private int minimapTextureId;
    private final NativeImage minimapImage;

    public FTBChunksClient(NativeImage minimapImage, int minimapTextureId) {
        this.minimapImage = minimapImage;
        this.minimapTextureId = minimapTextureId;
    }

    public void setMinimapTextureId(int minimapTextureId) { this.minimapTextureId = minimapTextureId; }

    public void updateMinimapIfNeeded() {
        minimapImage.upload(0, 0, 0, 0, 0, 16, 16, false, false, false, false);
    }
}
