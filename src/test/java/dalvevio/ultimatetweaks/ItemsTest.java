/*
 * Checks the item side of the mod in one game launched with extra mod and dist arguments. The
 * creative tab is compared with the item register, a hammer's crafting remainder is traced to its
 * breaking point, and the three datagen providers are looked up by the position gatherData gave
 * them. Finally every translation key the code produces, plus every item name key, is checked
 * against en_us.json.
 */
package dalvevio.ultimatetweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import dalvevio.ultimatetweaks.client.trash.TrashCanClearButton;
import dalvevio.ultimatetweaks.datagen.providers.ItemsModelProvider;
import dalvevio.ultimatetweaks.datagen.providers.ModItemTagProvider;
import dalvevio.ultimatetweaks.registry.CreativeTab;
import dalvevio.ultimatetweaks.registry.ItemsAdds;
import dalvevio.ultimatetweaks.registry.MaterialItems;
import dalvevio.ultimatetweaks.transformation.view.TransformationKind;
import dalvevio.ultimatetweaks.transformation.view.TransformationView;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.data.AdvancementProvider;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;

/** The items: the creative tab, the crafting tools, data generation and the translations. */
class ItemsTest {
    @TempDir
    static Path gameDir;
    static Launcher host;

    @BeforeAll
    static void start() throws Exception {
        host = TestHost.launch(gameDir, null, "--mods", "kubejs", "--dist", "server");
    }

    @Test
    void creativeTabListsEveryItemInRegistrationOrder() {
        CreativeModeTab tab = CreativeTab.ULTIMATE_TWEAKS_TAB.get();
        // getDisplayItems is filled by buildContents, so this call must come first.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        List<Object> expected = ItemsAdds.ITEMS.getEntries().stream().map(h -> (Object) h.get()).toList();
        // 79 is the 19 items declared in ItemsAdds plus those MaterialItems adds; any new item
        // changes this count.
        assertEquals(79, expected.size());
        assertEquals(expected, tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertTrue(tab.getIconItem().is(ItemsAdds.GALACTIC_STAR.get()));
    }

    @Test
    void craftingToolComesBackOnePointMoreDamagedAndBreaksOnItsLastPoint() {
        // A fresh hammer stack of the second material, starting at damage 0.
        ItemStack hammer = new ItemStack(MaterialItems.holder(MaterialItems.MATERIALS.get(1), MaterialItems.Kind.HAMMER).get());
        assertTrue(hammer.getItem().hasCraftingRemainingItem(hammer));
        // Damage 0 plus the one point added per craft gives 1.
        assertEquals(1, hammer.getItem().getCraftingRemainingItem(hammer).getDamageValue());
        // At max damage minus one, the remainder reaches max damage and comes back empty; with a
        // max of 100, for example, 99 + 1 = 100 and 100 >= 100.
        hammer.setDamageValue(hammer.getMaxDamage() - 1);
        assertTrue(hammer.getItem().getCraftingRemainingItem(hammer).isEmpty());
    }

    @Test
    void dataGenerationWritesModelsTagsAndAdvancements() {
        // The indices 0, 1 and 2 follow the order gatherData adds the providers: models, tags,
        // advancements. Reordering those calls breaks the casts below.
        DataGenerator generator = host.runData();
        ItemsModelProvider models = (ItemsModelProvider) generator.providers.get(0);
        assertEquals(78, models.generatedModels.size());
        Map<ResourceLocation, List<String>> tags = ((ModItemTagProvider) generator.providers.get(1)).builders;
        assertEquals(10, tags.get(MaterialItems.HAMMERS.location()).size());
        assertEquals(List.of("ultimatetweaks:andesite_plate"), tags.get(ResourceLocation.parse("c:plates/andesite_alloy")));
        // The trailing ? marks the entry as optional, so the tag stays valid when that item is
        // absent.
        assertTrue(tags.get(MaterialItems.ANDESITE_ALLOY_SOURCE.location()).contains("create:andesite_alloy?"));
        List<AdvancementHolder> advancements = ((AdvancementProvider) generator.providers.get(2)).advancements;
        assertEquals(ResourceLocation.parse("ultimatetweaks:install_mod"), advancements.get(0).id());
        // The second advancement hangs under install_mod, which heads the list.
        assertEquals(advancements.get(0).id(), advancements.get(1).value().parent().orElseThrow());
    }

    @Test
    void everyTranslationKeyTheCodeUsesIsInEnUs() throws Exception {
        // Read from the test classpath, so the en_us.json file under assets/ultimatetweaks/lang is
        // what gets checked.
        JsonObject lang = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/assets/ultimatetweaks/lang/en_us.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        List<Component> texts = new ArrayList<>();
        for (TransformationKind kind : TransformationKind.values()) {
            texts.add(kind.title());
            TransformationView.of(kind, host.server.getRecipeManager()).forEach(view -> texts.addAll(view.notes()));
        }
        texts.add(CreativeTab.ULTIMATE_TWEAKS_TAB.get().getDisplayName());
        texts.add(Component.translatable(TrashCanClearButton.LABEL_KEY));
        // A fresh player opens the trash can only to obtain the menu title that the command sets.
        ServerPlayer player = new ServerPlayer(host.server);
        host.server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "ultimatetweaks trashcan");
        texts.add(player.menuTitle);
        host.runData().providers.stream().filter(p -> p instanceof AdvancementProvider).forEach(p ->
                ((AdvancementProvider) p).advancements.forEach(a -> texts.addAll(a.value().display())));
        // Each text's string is looked up as a key, and the message names it so a failure shows
        // which one is missing.
        texts.forEach(text -> assertTrue(lang.has(text.getString()), text.getString()));
        // The total guards against a source quietly contributing fewer texts than expected.
        assertEquals(20, texts.size());

        // Every registered item, plain or material, needs an item.ultimatetweaks.<path> key.
        for (DeferredHolder<?, ?> item : ItemsAdds.ITEMS.getEntries()) {
            assertTrue(lang.has("item.ultimatetweaks." + item.getId().getPath()), item.getId().toString());
        }
        for (MaterialItems.Material material : MaterialItems.MATERIALS) {
            for (MaterialItems.Kind kind : MaterialItems.Kind.values()) {
                ResourceLocation id = BuiltInRegistries.ITEM.getKey(MaterialItems.holder(material, kind).get());
                // String.format fills the kind's English pattern with the material's English name.
                // For instance, a pattern "%s Plate" with "Andesite" would expect "Andesite
                // Plate".
                assertEquals(String.format(kind.english(), material.english()), lang.get("item.ultimatetweaks." + id.getPath()).getAsString());
            }
        }
    }
}
