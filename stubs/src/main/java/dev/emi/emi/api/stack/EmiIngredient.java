// Stand-in for EMI's EmiIngredient: one or more alternative stacks.
package dev.emi.emi.api.stack;

import dev.emi.emi.api.render.EmiRenderable;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;

public interface EmiIngredient extends EmiRenderable {
    List<EmiStack> getEmiStacks();

    /**
     * Draws nothing here; EMI's ingredients render their stacks.
     */
    default void render(GuiGraphics draw, int x, int y, float delta) {}

    static EmiIngredient of(List<? extends EmiIngredient> list) {
        List<EmiStack> stacks = list.stream().flatMap(i -> i.getEmiStacks().stream()).toList();
        return stacks.size() == 1 ? stacks.get(0) : () -> stacks;
    }
}
