// Stand-in for REI's EntryStack: a value and its settings; it renders through its renderer setting.
package me.shedaniel.rei.api.common.entry;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.entry.renderer.EntryRenderer;
import me.shedaniel.rei.api.client.gui.Renderer;

import net.minecraft.client.gui.GuiGraphics;

import org.jetbrains.annotations.Nullable;

public final class EntryStack<T> implements Renderer {
    public static final class Settings<R> {
        public static final Settings<Function<EntryStack<?>, EntryRenderer<?>>> RENDERER = new Settings<>();
    }

    private final T value;
    private final Map<Settings<?>, Object> settings = new HashMap<>();

    public EntryStack(T value) { this.value = value; }

    public T getValue() { return value; }

    public <R> EntryStack<T> setting(Settings<R> setting, R value) { settings.put(setting, value); return this; }

    @Nullable
    @SuppressWarnings("unchecked")
    public <R> R get(Settings<R> setting) { return (R) settings.get(setting); }

    @Nullable
    @SuppressWarnings("unchecked")
    public EntryRenderer<T> getRenderer() {
        Function<EntryStack<?>, EntryRenderer<?>> renderer = get(Settings.RENDERER);
        // Without a RENDERER setting this gives null, so render draws nothing; REI instead falls
        // back to the entry type's own renderer.
        return renderer == null ? null : (EntryRenderer<T>) renderer.apply(this);
    }

    @Override
    public void render(GuiGraphics graphics, Rectangle bounds, int mouseX, int mouseY, float delta) {
        EntryRenderer<T> renderer = getRenderer();
        if (renderer != null) renderer.render(this, graphics, bounds, mouseX, mouseY, delta);
    }
}
