/*
 * Generates the item model JSON files for the mod's standalone items and for every
 * material-and-kind item produced by MaterialItems. Each entry gets a flat generated model whose
 * single layer is the item's own texture. The nested loop covers the whole material-by-kind grid,
 * so adding a Material or a Kind yields new models without editing this list.
 */
package dalvevio.ultimatetweaks.datagen.providers;

import dalvevio.ultimatetweaks.registry.ItemsAdds;
import dalvevio.ultimatetweaks.registry.MaterialItems;

import net.minecraft.data.PackOutput;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ItemsModelProvider extends ItemModelProvider {
    public ItemsModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        // The "ultimatetweaks" namespace decides where the generated models are written and which
        // namespace their texture paths use.
        super(output, "ultimatetweaks", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        // basicItem builds a flat item/generated model that points at the texture item/<registry
        // path>, so each item listed needs a texture under that path.
        basicItem(ItemsAdds.PRINTED_PROGNOSIS_CIRCUIT.get());
        basicItem(ItemsAdds.PRINTED_PROTOCOL_CIRCUIT.get());
        basicItem(ItemsAdds.PRINTED_CHRONO_CIRCUIT.get());
        basicItem(ItemsAdds.PRINTED_AUTHORITY_CIRCUIT.get());
        basicItem(ItemsAdds.PRINTED_EXECUTION_CIRCUIT.get());
        basicItem(ItemsAdds.PROGNOSIS_PROCESSOR.get());
        basicItem(ItemsAdds.PROTOCOL_PROCESSOR.get());
        basicItem(ItemsAdds.CHRONO_PROCESSOR.get());
        basicItem(ItemsAdds.AUTHORITY_PROCESSOR.get());
        basicItem(ItemsAdds.EXECUTION_PROCESSOR.get());
        basicItem(ItemsAdds.STELLAR_ALLOY.get());
        basicItem(ItemsAdds.CRYSTAL_CLUSTER.get());
        basicItem(ItemsAdds.ENERGIZED_CRYSTAL_CLUSTER.get());
        basicItem(ItemsAdds.AURELIAN_CRYSTAL.get());
        basicItem(ItemsAdds.ENERGIZED_AURELIAN_CRYSTAL.get());
        basicItem(ItemsAdds.ZINC_CLAW.get());
        basicItem(ItemsAdds.BRASS_CLAW.get());
        basicItem(ItemsAdds.ANDESITE_CLAW.get());
        // Every Material gets one model for every Kind, so with 3 materials and 4 kinds this adds
        // 12 models.
        for (MaterialItems.Material material : MaterialItems.MATERIALS) {
            for (MaterialItems.Kind kind : MaterialItems.Kind.values()) {
                basicItem(MaterialItems.holder(material, kind).get());
            }
        }
    }
}
