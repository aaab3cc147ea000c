// Stand-in for Minecraft's TranslatableContents (no language is loaded: the text is the key).
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public record TranslatableContents(String getKey, Object[] getArgs) implements ComponentContents {
    @Override
    public String text() { return getKey; }
}
