/*
 * Tests the server-side tweaks on a dedicated server started once for the class with Thaumaturge
 * and an Astral Sorcery mod file. The common config written before launch changes one Astral
 * structure, disables another, sets short Thaumaturge timings under configVersion 1 so they are
 * kept, and turns on ignoreEmptyStacks. All tests share `host` and `server`, and several add
 * players and tick that same server. Counters such as player-list saves and the inventory
 * trigger's checked list therefore carry over between tests, and the tests compare them against a
 * value read just before acting. The tests cover the generated Astral datapack, Lootr rule
 * matching, the Thaumaturge resync and saves, the inventory-change throttle, multi-item matching
 * and the FTB Quests slot skip.
 */
package dalvevio.ultimatetweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import dalvevio.ultimatetweaks.integration.lootr.LootrStructureRules;

import dev.ftb.mods.ftbquests.util.FTBQuestsInventoryListener;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.InventoryChangeTrigger.TriggerInstance;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;

/** The server tweaks, on a dedicated server with Astral Sorcery, Thaumaturge and the optimizations on. */
class ServerTweaksTest {
    @TempDir
    static Path gameDir;
    static Launcher host;
    static MinecraftServer server;

    @BeforeAll
    static void start() throws Exception {
        // Separation 40 is larger than spacing 30, and the biome list mixes a biome id, a biome
        // tag and an entry that is neither. configVersion 1 is current, so unlike the version-0
        // section in the start test these thaumaturge values are used as written.
        host = TestHost.launch(gameDir, """
                [astralStructures.focal_point]
                spacing = 30
                separation = 40
                biomes = ["minecraft:plains", "#c:is_forest", "Not Valid!"]
                [astralStructures.dig_site]
                enabled = false
                [thaumaturge]
                enabled = true
                resyncDelayTicks = 3
                saveIntervalTicks = 4
                configVersion = 1
                [optimization.advancements]
                ignoreEmptyStacks = true
                """, "--dist", "server", "--mods", "thaumaturge", "--modfile", "astralsorcery=" + TestHost.resource("astralsorcery"));
        server = host.server;
    }

    /**
     * Reads the whole file and parses it as one JSON object; a file whose top level is not an
     * object makes the test fail.
     */
    static JsonObject json(Path file) throws Exception {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    @Test
    void astralPackHoldsTheChangedStructureSetsAndBiomeTags() throws Exception {
        Path pack = gameDir.resolve("config/ultimatetweaks/astral_structures_pack");
        // The pack only loads with its metadata file, so its presence is checked before the data
        // files.
        assertTrue(Files.isRegularFile(pack.resolve("pack.mcmeta")));
        JsonObject placement = json(pack.resolve("data/astralsorcery/worldgen/structure_set/focal_point_structures.json")).getAsJsonObject("placement");
        // separation 40 is kept below spacing 30.
        assertEquals(30, placement.get("spacing").getAsInt());
        // Worked case: separation must stay below spacing, so 40 becomes 30 - 1 = 29.
        assertEquals(29, placement.get("separation").getAsInt());
        // Three entries were configured, and the one that is neither an id nor a tag is dropped,
        // leaving the plains id and #c:is_forest.
        assertEquals(2, json(pack.resolve("data/astralsorcery/tags/worldgen/biome/focal_point_biomes.json")).getAsJsonArray("values").size());
        // A disabled structure keeps its structure set and gets an empty biome tag.
        assertFalse(Files.exists(pack.resolve("data/astralsorcery/worldgen/structure_set/dig_site_structures.json")));
        assertTrue(json(pack.resolve("data/astralsorcery/tags/worldgen/biome/dig_site_biomes.json")).getAsJsonArray("values").isEmpty());
        // The generated pack is registered under this fixed id, so the overrides take part in
        // world generation.
        assertTrue(host.packs.stream().anyMatch(p -> p.getId().equals("mod/ultimatetweaks:astral_structures")));
    }

    @Test
    void lootrRulesLoadOnReloadAndTheFirstMatchWins() {
        // A local registry with three structures; the village tag holds both the village and the
        // mineshaft, so the mineshaft is matched both by id and by tag.
        Registry<Structure> structures = new Registry<>(Registries.STRUCTURE, null);
        Structure mineshaft = Registry.register(structures, ResourceLocation.parse("mineshaft"), new Structure());
        Structure village = Registry.register(structures, ResourceLocation.parse("village_plains"), new Structure());
        Structure pyramid = Registry.register(structures, ResourceLocation.parse("desert_pyramid"), new Structure());
        structures.bindTag(TagKey.create(Registries.STRUCTURE, ResourceLocation.parse("village")), List.of(village, mineshaft));

        // The mineshaft also belongs to the village tag, yet the id rule is returned, so the first
        // rule that matches decides and later rules are not consulted.
        assertEquals(ResourceLocation.parse("x:a_by_id"), LootrStructureRules.find(structures, mineshaft).id());
        LootrStructureRules.Rule byTag = LootrStructureRules.find(structures, village);
        assertEquals(ResourceLocation.parse("x:b_by_tag"), byTag.id());
        assertFalse(byTag.replaceItems());
        // A structure that no rule names, by id or by tag, gets null rather than a default rule.
        assertNull(LootrStructureRules.find(structures, pyramid));
    }

    @Test
    void thaumaturgeKnowledgeIsSyncedOnLoginAndAgainAfterTheDelayAndPlayersAreSaved() {
        AttachmentType<String> knowledge = Registry.register(NeoForgeRegistries.ATTACHMENT_TYPES,
                ResourceLocation.fromNamespaceAndPath("thaumaturge", "knowledge"), new AttachmentType<>());
        ServerPlayer player = new ServerPlayer(server);
        player.setData(knowledge, "research");
        server.getPlayerList().placeNewPlayer(player);
        // Logging in syncs the knowledge attachment once, straight away.
        assertEquals(List.of(knowledge), player.synced);

        int saves = server.getPlayerList().saves;
        server.tickServer();
        server.tickServer();
        // resyncDelayTicks is 3: two ticks after login there is still only the login sync, and the
        // third tick adds the delayed one.
        assertEquals(1, player.synced.size());
        server.tickServer();
        assertEquals(2, player.synced.size());
        for (int i = 0; i < 5; i++) server.tickServer();
        // Eight ticks have passed since the save count was read (three above, five here), and with
        // saveIntervalTicks 4 that gives two saves.
        assertEquals(saves + 2, server.getPlayerList().saves);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
        // Respawning and changing dimension each sync once more: 2 + 2 = 4.
        assertEquals(4, player.synced.size());
    }

    @Test
    void throttleHoldsChangesWithinTheIntervalAndReplaysEachItemOnce() {
        ServerPlayer player = new ServerPlayer(server);
        server.getPlayerList().placeNewPlayer(player);
        InventoryChangeTrigger trigger = CriteriaTriggers.INVENTORY_CHANGED;
        int checks = trigger.checked.size();

        // The first change is checked at once; the next two, both gold, fall inside the interval
        // and are held.
        trigger.trigger(player, player.getInventory(), new ItemStack(Items.IRON_INGOT));
        trigger.trigger(player, player.getInventory(), new ItemStack(Items.GOLD_INGOT));
        trigger.trigger(player, player.getInventory(), new ItemStack(Items.GOLD_INGOT, 2));
        // ignoreEmptyStacks: an empty stack is neither checked nor held for the replay.
        trigger.trigger(player, player.getInventory(), ItemStack.EMPTY);
        // Only the iron has been checked so far.
        assertEquals(checks + 1, trigger.checked.size());

        for (int i = 0; i < 4; i++) server.tickServer();
        // Four ticks are still inside the interval, so nothing is replayed yet.
        assertEquals(checks + 1, trigger.checked.size());
        server.tickServer();
        assertEquals(checks + 2, trigger.checked.size());
        // Gold was held twice but is replayed once, and the replayed stack is the later one of
        // count 2, so each item keeps only its most recent stack.
        assertEquals(2, trigger.checked.get(checks + 1).getCount());
    }

    @Test
    void severalItemsAreMatchedInOnePassAfterTheSlotCount() {
        ItemPredicate iron = ItemPredicate.Builder.item().of(Items.IRON_INGOT).build();
        ItemPredicate gold = ItemPredicate.Builder.item().of(Items.GOLD_INGOT).build();
        // A one-element array, so the anonymous inventory can count `getItem` calls from inside
        // the subclass.
        int[] reads = {0};
        Inventory inventory = new Inventory(new ServerPlayer(server)) {
            @Override
            public ItemStack getItem(int slot) {
                reads[0]++;
                return super.getItem(slot);
            }
        };
        inventory.setItem(0, new ItemStack(Items.IRON_INGOT));
        inventory.setItem(5, new ItemStack(Items.GOLD_INGOT));
        int plain = TriggerInstance.plainMatches;
        TriggerInstance both = new TriggerInstance(TriggerInstance.Slots.ANY, List.of(iron, gold));

        // Iron in slot 0 and gold in slot 5 are both found: 34 empty and 2 occupied slots out of
        // 36.
        assertTrue(both.matches(inventory, ItemStack.EMPTY, 0, 34, 2));
        inventory.setItem(5, ItemStack.EMPTY);
        // With the gold removed only the iron is left, and the instance needs both items, so it
        // fails.
        assertFalse(both.matches(inventory, ItemStack.EMPTY, 0, 35, 1));
        reads[0] = 0;
        // These slot bounds reject the counts passed in, and the check returns false before
        // reading a single slot, which `reads[0] == 0` confirms.
        assertFalse(new TriggerInstance(new TriggerInstance.Slots(1, 0, 0), List.of(iron, gold)).matches(inventory, ItemStack.EMPTY, 0, 35, 1));
        assertEquals(0, reads[0]);
        // The static counter is unchanged, so none of these matches went through the plain
        // per-item path.
        assertEquals(plain, TriggerInstance.plainMatches);
    }

    @Test
    void questCheckIsSkippedOnlyForAnUnchangedPlayerInventorySlot() {
        ServerPlayer player = new ServerPlayer(server);
        FTBQuestsInventoryListener listener = new FTBQuestsInventoryListener(player);
        // Menu slot 27 is the player's inventory slot 9; slot 0 belongs to the chest.
        ChestMenu menu = new ChestMenu(1, player.getInventory(), new SimpleContainer(27));

        listener.slotChanged(menu, 27, new ItemStack(Items.IRON_INGOT, 5));
        listener.slotChanged(menu, 27, new ItemStack(Items.IRON_INGOT, 5));
        // Only the repeat of the identical stack in a player-inventory slot was skipped.
        assertEquals(1, listener.questChecks);
        listener.slotChanged(menu, 27, new ItemStack(Items.IRON_INGOT, 6));
        listener.slotChanged(menu, 27, ItemStack.EMPTY);
        listener.slotChanged(menu, 27, ItemStack.EMPTY);
        listener.slotChanged(menu, 27, new ItemStack(Items.IRON_INGOT, 6));
        listener.slotChanged(menu, 0, new ItemStack(Items.IRON_INGOT, 5));
        listener.slotChanged(menu, 0, new ItemStack(Items.IRON_INGOT, 5));
        // After the first 1, each of the six remaining calls adds a check, making 7: the change to
        // 6, both empty stacks (a repeated empty stack is not skipped), the return to 6, and both
        // calls on chest slot 0.
        assertEquals(7, listener.questChecks);
    }
}
