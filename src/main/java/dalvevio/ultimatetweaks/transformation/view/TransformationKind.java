/*
 * Defines the five transformation categories. Each one holds a path segment and a display icon.
 * The path builds both the "ultimatetweaks" id and the category title translation key. Burning and
 * the two explosion kinds also report catalyst items, and burning reports a catalyst fluid.
 */
package dalvevio.ultimatetweaks.transformation.view;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public enum TransformationKind {
    ITEM_IN_FLUID("item_in_fluid", Items.WATER_BUCKET),
    FLUID_TO_FLUID("fluid_to_fluid", Items.LAVA_BUCKET),
    BURNING("burning", Items.FLINT_AND_STEEL),
    ITEM_EXPLOSION("item_explosion", Items.GUNPOWDER),
    BLOCK_EXPLOSION("block_explosion", Items.TNT);

    private final String path;
    /**
     * One stack is built per constant, so icon() returns a copy to stop callers from altering the
     * shared stack.
     */
    private final ItemStack icon;

    TransformationKind(String path, Item icon) {
        this.path = path;
        this.icon = new ItemStack(icon);
    }

    public String path() {
        return path;
    }

    public ItemStack icon() {
        return icon.copy();
    }

    public ResourceLocation id() {
        return ResourceLocation.fromNamespaceAndPath("ultimatetweaks", path);
    }

    /**
     * BURNING lists three items and both explosion kinds list TNT. Every other kind gets an empty
     * list.
     */
    public List<ItemStack> catalystItems() {
        return switch (this) {
            case BURNING -> List.of(
                    new ItemStack(Items.LAVA_BUCKET),
                    new ItemStack(Items.FLINT_AND_STEEL),
                    new ItemStack(Items.FIRE_CHARGE));
            case ITEM_EXPLOSION, BLOCK_EXPLOSION -> List.of(new ItemStack(Items.TNT));
            default -> List.of();
        };
    }

    public List<Fluid> catalystFluids() {
        // Lava is the only fluid catalyst, and only for BURNING.
        return this == BURNING ? List.of(Fluids.LAVA) : List.of();
    }

    public Component title() {
        return Component.translatable("category.ultimatetweaks.transformation." + path);
    }
}
