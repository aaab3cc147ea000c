// Stand-in for Minecraft's Component: literal or translatable text.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.TranslatableContents;

public class Component {
    private final ComponentContents contents;

    private Component(ComponentContents contents) { this.contents = contents; }

    public static Component translatable(String key, Object... args) {
        return new Component(new TranslatableContents(key, args));
    }

    public static Component literal(String text) {
        return new Component(() -> text);
    }

    public ComponentContents getContents() { return contents; }

    public String getString() { return contents.text(); }

    /**
     * Without an equals override, same-text components differ here; Minecraft's compare contents
     * and style.
     */
    @Override
    public String toString() { return getString(); }
}
