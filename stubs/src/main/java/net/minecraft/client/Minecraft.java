// Stand-in for Minecraft's Minecraft (the client): level, connection, font, sounds and the block atlas.
package net.minecraft.client;

import java.util.function.Function;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
    private static Minecraft instance;
    @Nullable
    public ClientLevel level;
    public final Font font = new Font();
    @Nullable
    private ClientPacketListener connection;
    private final SoundManager soundManager = new SoundManager();

    public Minecraft() { instance = this; }

    public static Minecraft getInstance() { return instance; }

    @Nullable
    public ClientPacketListener getConnection() { return connection; }

    public void setConnection(@Nullable ClientPacketListener connection) { this.connection = connection; }

    public SoundManager getSoundManager() { return soundManager; }

    public Function<ResourceLocation, TextureAtlasSprite> getTextureAtlas(ResourceLocation atlas) {
        // Any name gives a new sprite with no lookup here, while Minecraft's atlas gives its
        // missing sprite for names it lacks.
        return name -> new TextureAtlasSprite(atlas, name);
    }
}
