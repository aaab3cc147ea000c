/*
 * Registers a set of crafting items: one per Kind for each Material, so ten materials and six
 * kinds give sixty items named material_kind, such as copper_plate. The static block queues each
 * one on ItemsAdds.ITEMS with a supplier, so the item object is built only when that deferred
 * register resolves it. Hammers and cutters become CraftingToolItem with the material's tool
 * durability, and all other kinds become plain items. Holders are kept in insertion order,
 * material-major, for lookup by material and kind or as a full list. Calling the empty init loads
 * the class, which runs the static block.
 */
package dalvevio.ultimatetweaks.registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import dalvevio.ultimatetweaks.item.CraftingToolItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.registries.DeferredHolder;

public final class MaterialItems {

    /**
     * Each kind carries English and Spanish name patterns with a %s slot for the material name, a
     * common tag folder name, and a recipe count.
     */
    public enum Kind {
        PLATE("plate", "%s Plate", "Placa de %s", "plates", 4),
        STICK("stick", "%s Stick", "Palo de %s", "rods", 4),
        GEAR("gear", "%s Gear", "Engranaje de %s", "gears", 4),
        WIRE("wire", "%s Wire", "Alambre de %s", "wires", 4),
        /**
         * Tool kinds have a null common tag and a recipe count of 1, unlike the four part kinds.
         */
        HAMMER("hammer", "%s Hammer", "Martillo de %s", null, 1),
        CUTTER("cutter", "%s Wire Cutter", "Cortacables de %s", null, 1);

        private final String id;
        private final String english;
        private final String spanish;
        private final String commonTag;
        private final int recipeCount;

        Kind(String id, String english, String spanish, String commonTag, int recipeCount) {
            this.id = id;
            this.english = english;
            this.spanish = spanish;
            this.commonTag = commonTag;
            this.recipeCount = recipeCount;
        }

        public String id() { return id; }
        public String english() { return english; }
        public String spanish() { return spanish; }
        public String commonTag() { return commonTag; }
        public int recipeCount() { return recipeCount; }
    }

    /**
     * id builds item names, and tagId builds the c:plates path. sourceTag, when set, replaces item
     * as the crafting input, and toolDurability sets hammer and cutter durability.
     */
    public record Material(String id, String tagId, String english, String spanish,
                           Supplier<ItemLike> item, TagKey<Item> sourceTag,
                           int toolDurability) {
        /**
         * Short form for materials named after a single item: tagId equals id and there is no
         * source tag.
         */
        public Material(String id, String english, String spanish, Supplier<ItemLike> item,
                        int toolDurability) {
            this(id, id, english, spanish, item, null, toolDurability);
        }

        public Ingredient ingredient() {
            // The source tag wins when present, which is why andesite and chocolate can pass a
            // null item supplier.
            return sourceTag != null ? Ingredient.of(sourceTag) : Ingredient.of(item.get());
        }

        /**
         * For example, copper gives c:plates/copper, while andesite uses its tagId and gives
         * c:plates/andesite_alloy.
         */
        public TagKey<Item> plateTag() {
            return TagKey.create(Registries.ITEM,
                    ResourceLocation.fromNamespaceAndPath("c", "plates/" + tagId));
        }
    }

    public static final TagKey<Item> HAMMERS = TagKey.create(Registries.ITEM,
            ResourceLocation.fromNamespaceAndPath("ultimatetweaks", "hammers"));
    public static final TagKey<Item> CUTTERS = TagKey.create(Registries.ITEM,
            ResourceLocation.fromNamespaceAndPath("ultimatetweaks", "cutters"));
    public static final TagKey<Item> ANDESITE_ALLOY_SOURCE = TagKey.create(Registries.ITEM,
            ResourceLocation.fromNamespaceAndPath("ultimatetweaks", "materials/andesite_alloy"));
    public static final TagKey<Item> CHOCOLATE_SOURCE = TagKey.create(Registries.ITEM,
            ResourceLocation.fromNamespaceAndPath("ultimatetweaks", "materials/chocolate"));

    /**
     * The last two entries use the full constructor: their ids differ from their tag ids, and they
     * draw input from a mod item tag instead of a fixed item.
     */
    public static final List<Material> MATERIALS = List.of(
            new Material("copper", "Copper", "Cobre", () -> Items.COPPER_INGOT, 190),
            new Material("iron", "Iron", "Hierro", () -> Items.IRON_INGOT, 250),
            new Material("gold", "Gold", "Oro", () -> Items.GOLD_INGOT, 64),
            new Material("emerald", "Emerald", "Esmeralda", () -> Items.EMERALD, 750),
            new Material("netherite", "Netherite", "Netherite", () -> Items.NETHERITE_INGOT, 2031),
            new Material("amethyst", "Amethyst", "Amatista", () -> Items.AMETHYST_SHARD, 300),
            new Material("obsidian", "Obsidian", "Obsidiana", () -> Items.OBSIDIAN, 1000),
            new Material("crying_obsidian", "Crying Obsidian", "Obsidiana Llorona",
                    () -> Items.CRYING_OBSIDIAN, 1200),
            new Material("andesite", "andesite_alloy", "Andesite", "Andesita", null,
                    ANDESITE_ALLOY_SOURCE, 120),
            new Material("chocolate", "chocolate", "Chocolate", "Chocolate", null,
                    CHOCOLATE_SOURCE, 40)
    );

    /**
     * LinkedHashMap keeps registration order, so all() lists items material by material in the
     * order of MATERIALS.
     */
    private static final Map<String, DeferredHolder<Item, Item>> HOLDERS =
            new LinkedHashMap<>();

    static {
        for (Material material : MATERIALS) {
            for (Kind kind : Kind.values()) {
                // For example, crying_obsidian with CUTTER gives crying_obsidian_cutter, which is
                // both the registry name and the map key.
                String name = material.id() + "_" + kind.id();
                HOLDERS.put(name, ItemsAdds.ITEMS.register(name,
                        () -> create(material, kind)));
            }
        }
    }

    private MaterialItems() {
    }

    private static Item create(Material material, Kind kind) {
        if (kind == Kind.HAMMER || kind == Kind.CUTTER) {
            // A netherite hammer, for example, gets durability 2031, and a chocolate cutter gets
            // 40.
            return new CraftingToolItem(new Item.Properties().durability(material.toolDurability()));
        }
        return new Item(new Item.Properties());
    }

    public static void init() {
    }

    /**
     * Builds the same material_kind key as registration; returns null for a material or kind pair
     * that was never registered.
     */
    public static DeferredHolder<Item, Item> holder(Material material, Kind kind) {
        return HOLDERS.get(material.id() + "_" + kind.id());
    }

    public static List<DeferredHolder<Item, Item>> all() {
        // Returns a new list, so callers cannot change the internal map through it.
        return new ArrayList<>(HOLDERS.values());
    }
}
