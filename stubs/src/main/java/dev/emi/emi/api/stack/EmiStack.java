// Stand-in for EMI's EmiStack: an item or fluid key with an amount.
package dev.emi.emi.api.stack;

import java.util.List;
import java.util.Objects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;

public class EmiStack implements EmiIngredient {
    private final Object key;
    private final long amount;

    private EmiStack(Object key, long amount) {
        this.key = key;
        this.amount = amount;
    }

    /**
     * Keeps only item and count; EMI also keeps components and turns an empty stack into
     * EmiStack.EMPTY.
     */
    public static EmiStack of(ItemStack stack) { return new EmiStack(stack.getItem(), stack.getCount()); }
    public static EmiStack of(Fluid fluid) { return of(fluid, 0); }
    public static EmiStack of(Fluid fluid, long amount) { return new EmiStack(fluid, amount); }

    public Object getKey() { return key; }
    public long getAmount() { return amount; }
    public List<EmiStack> getEmiStacks() { return List.of(this); }

    @Override
    public boolean equals(Object o) { return o instanceof EmiStack other && key == other.key && amount == other.amount; }

    @Override
    public int hashCode() { return Objects.hash(key, amount); }

    @Override
    public String toString() { return amount + " " + key; }
}
