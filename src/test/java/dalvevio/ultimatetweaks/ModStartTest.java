/*
 * Checks that the game starts without KubeJS and that everything turned off stays off.
 * `TestHost.launch` first writes an old-style common config into the temporary game directory. It
 * then starts the game once for the whole class with JEI, REI, EMI, Thaumaturge, FTB Library, FTB
 * Essentials and an Astral Sorcery mod file. The `@BeforeAll` method fills the static `host` and
 * `server`, and every test reads them, so all tests share one world, one player list and one set
 * of trigger counters. The tests cover the registered items and written TOML files, the reset of
 * the outdated thaumaturge section, the missing transformation types and viewer entries, the
 * disabled server tweaks, and the missing trash button.
 */
package dalvevio.ultimatetweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import dalvevio.ultimatetweaks.config.TweaksCommonConfig;
import dalvevio.ultimatetweaks.transformation.Transformations;

import dev.ftb.mods.ftbquests.util.FTBQuestsInventoryListener;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;

/**
 * The mod loads without KubeJS, writes its configs and migrates an old common config;
 * and what that config or the missing mods turn off stays off.
 */
class ModStartTest {
    /**
     * Static, so JUnit creates one directory for the whole class; the launch writes the configs
     * here and the tests read the files back from it.
     */
    @TempDir
    static Path gameDir;
    /**
     * Holds what the launched game registered (the JEI, REI and EMI collections, the resource
     * packs, the client player), which the tests inspect instead of a real client.
     */
    static Launcher host;
    static MinecraftServer server;

    @BeforeAll
    static void start() throws Exception {
        // The thaumaturge section is marked configVersion 0 with enabled true and resyncDelayTicks
        // 100; the second test expects these read back as false, 0 and version 1. intervalTicks 0
        // and ignoreUnchangedSlots false switch off the throttling and slot skipping that the
        // server-tweaks test then shows inert. The mod list has no kubejs.
        host = TestHost.launch(gameDir, """
                [thaumaturge]
                enabled = true
                resyncDelayTicks = 100
                configVersion = 0
                [lootr]
                delayTicks = 40
                [optimization.advancements]
                intervalTicks = 0
                [optimization.ftbQuests]
                ignoreUnchangedSlots = false
                """, "--mods", "jei,roughlyenoughitems,emi,thaumaturge,ftblibrary,ftbessentials",
                "--modfile", "astralsorcery=" + TestHost.resource("astralsorcery"));
        server = host.server;
    }

    @Test
    void loadsWithItsItemsAndWritesBothConfigsWithSectionsAndComments() throws Exception {
        // Counts every item id in the mod namespace; adding or removing any item changes the
        // expected 79.
        assertEquals(79, BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals("ultimatetweaks")).count());
        assertEquals(1, BuiltInRegistries.CREATIVE_MODE_TAB.keySet().stream().filter(id -> id.getNamespace().equals("ultimatetweaks")).count());
        String client = Files.readString(gameDir.resolve("config/ultimatetweaks-client.toml"));
        // Matches the section header and the Spanish comment text literally, so rewording that
        // config comment breaks this assert; the whole file is the failure message.
        assertTrue(client.contains("[trashCan]") && client.contains("#true muestra el boton de la papelera"), client);
        String common = Files.readString(gameDir.resolve("config/ultimatetweaks-common.toml"));
        // The range line shows a bounded value from the astral rotunda section was written
        // together with its generated comment.
        assertTrue(common.contains("[astralStructures.rotunda]") && common.contains("#Range: 0 ~ 1200"), common);
    }

    @Test
    void commonConfigGettersReadTheFileAndAnOldThaumaturgeSectionIsReset() {
        // Both values come straight from the file written before launch.
        assertEquals(40, TweaksCommonConfig.lootrDelayTicks());
        assertEquals(0, TweaksCommonConfig.advancementIntervalTicks());
        // The file said enabled true and resyncDelayTicks 100, yet the getters return false and 0:
        // because the section had configVersion 0, it was replaced with reset values on load.
        assertFalse(TweaksCommonConfig.thaumaturgeGuardEnabled());
        assertEquals(0, TweaksCommonConfig.thaumaturgeResyncDelayTicks());
        // Reopens the file on disk with night-config, so this proves the reset was saved and not
        // only held in memory; try-with-resources closes the file.
        try (CommentedFileConfig file = CommentedFileConfig.of(gameDir.resolve("config/ultimatetweaks-common.toml"))) {
            file.load();
            // The version is raised from 0 to 1, so the next start keeps the section as it is.
            assertEquals(1, file.<Integer>get("thaumaturge.configVersion"));
            assertFalse(file.<Boolean>get("thaumaturge.enabled"));
            assertEquals(0, file.<Integer>get("thaumaturge.resyncDelayTicks"));
        }
    }

    @Test
    void withoutKubeJSThereAreNoRecipeTypesAndNothingTransformsOrShowsInTheViewers() {
        // With KubeJS absent, no recipe types exist, so the test datapack's transformation recipes
        // cannot decode and no viewer gets a category.
        assertFalse(Transformations.enabled());
        assertTrue(BuiltInRegistries.RECIPE_TYPE.keySet().stream().noneMatch(id -> id.getNamespace().equals("ultimatetweaks")));
        assertTrue(host.jei.categories.isEmpty() && host.jei.recipes.isEmpty() && host.jei.catalysts.isEmpty());
        assertTrue(host.rei.categories.isEmpty() && host.rei.displays.isEmpty());
        assertTrue(host.emi.categories.isEmpty() && host.emi.recipes.isEmpty());

        // Twenty ticks is enough for the iron in water to finish crafting when the transformations
        // run, so an unchanged count of 3 shows nothing ran.
        BlockPos pos = new BlockPos(0, 64, 0);
        server.overworld().setBlock(pos, Blocks.WATER.defaultBlockState(), Block.UPDATE_ALL);
        ItemEntity iron = TestHost.drop(server.overworld(), pos, Items.IRON_INGOT, 3);
        TestHost.tick(iron, 20);
        assertEquals(3, iron.getItem().getCount());
        // The progress counter lives under this persistent-data key; its absence means not even
        // one tick of progress was recorded.
        assertFalse(iron.getPersistentData().contains("ultimatetweaks_transformation_ticks"));
    }

    @Test
    void serverTweaksTurnedOffByTheConfigDoNothing() {
        // Every Astral Sorcery structure at its defaults: no pack.
        assertFalse(Files.exists(gameDir.resolve("config/ultimatetweaks/astral_structures_pack")));
        // Matches on a substring, so any registered pack whose id mentions astral fails the test.
        assertTrue(host.packs.stream().noneMatch(p -> p.getId().contains("astral")));

        // Registers the attachment type under the thaumaturge namespace, so the player carries
        // knowledge data that the resync guard would sync if it were on.
        AttachmentType<String> knowledge = Registry.register(NeoForgeRegistries.ATTACHMENT_TYPES,
                ResourceLocation.fromNamespaceAndPath("thaumaturge", "knowledge"), new AttachmentType<>());
        ServerPlayer player = new ServerPlayer(server);
        player.setData(knowledge, "research");
        server.getPlayerList().placeNewPlayer(player);
        // Two hundred ticks is well past the resyncDelayTicks of 100 in the file, yet the disabled
        // guard syncs nothing and no player save is counted.
        for (int i = 0; i < 200; i++) server.tickServer();
        assertTrue(player.synced.isEmpty());
        assertEquals(0, server.getPlayerList().saves);

        // intervalTicks 0: every change is checked at once.
        int checks = CriteriaTriggers.INVENTORY_CHANGED.checked.size();
        // Two different items, each checked at once; in the server-tweaks test the second of these
        // would be held back within the interval.
        CriteriaTriggers.INVENTORY_CHANGED.trigger(player, player.getInventory(), new ItemStack(Items.IRON_INGOT));
        CriteriaTriggers.INVENTORY_CHANGED.trigger(player, player.getInventory(), new ItemStack(Items.GOLD_INGOT));
        assertEquals(checks + 2, CriteriaTriggers.INVENTORY_CHANGED.checked.size());

        // ignoreUnchangedSlots false: an unchanged slot is checked again.
        FTBQuestsInventoryListener listener = new FTBQuestsInventoryListener(player);
        // A one-row chest menu over a 27-slot container, so menu slot 27 is the first slot of the
        // player's own inventory.
        ChestMenu menu = new ChestMenu(1, player.getInventory(), new SimpleContainer(27));
        listener.slotChanged(menu, 27, new ItemStack(Items.IRON_INGOT, 5));
        listener.slotChanged(menu, 27, new ItemStack(Items.IRON_INGOT, 5));
        // The identical stack is checked twice, because the unchanged-slot skip is off.
        assertEquals(2, listener.questChecks);
    }

    @Test
    void withFtbEssentialsThereIsNeitherSidebarPackNorTrashButton() {
        // FTB Essentials is loaded here, so neither the sidebar pack nor the button drawn in the
        // inventory screen appears; the empty call list means nothing was rendered for it.
        assertTrue(host.packs.stream().noneMatch(p -> p.getId().contains("trash_can")));
        assertTrue(ClientTweaksTest.render(new InventoryScreen(host.player)).calls.isEmpty());
    }
}
