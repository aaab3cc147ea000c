/*
 * Checks the five transformation recipe types against recipes decoded from the test datapack, in a
 * server world started once with KubeJS and no common config. `level` and `recipes` are shared by
 * all tests. Each test places its fluid or blocks at its own x coordinate, so entities dropped by
 * one test are not found by `itemsAt` in another. Only chosen entities are advanced, one tick at a
 * time through `TestHost.tick`, so each check counts exactly the ticks it gives. The tests cover
 * registration and decoding, a byte-for-byte stream codec round trip, and each recipe type's
 * behaviour in the world.
 */
package dalvevio.ultimatetweaks;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import dalvevio.ultimatetweaks.transformation.recipe.BlockExplosionRecipe;
import dalvevio.ultimatetweaks.transformation.recipe.ItemInFluidRecipe;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ExplosionEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;

/** The five recipe types, decoded from the test datapack, applied in a stand-in world. */
class TransformationTest {
    @TempDir
    static Path gameDir;
    static Launcher host;
    static ServerLevel level;
    static RecipeManager recipes;

    @BeforeAll
    static void start() throws Exception {
        // A null config means no common config file is written before launch.
        host = TestHost.launch(gameDir, null, "--mods", "kubejs", "--dist", "server");
        level = host.server.overworld();
        recipes = level.getRecipeManager();
    }

    /**
     * Recipe ids in the test datapack use the test namespace.
     */
    static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("test", path);
    }

    @Test
    void registersFiveTypesAndSerializersAndDecodesTheRecipeFiles() {
        // Every type has its own serializer, so both registries hold exactly five entries in the
        // mod namespace.
        assertEquals(5, BuiltInRegistries.RECIPE_TYPE.keySet().stream().filter(k -> k.getNamespace().equals("ultimatetweaks")).count());
        assertEquals(5, BuiltInRegistries.RECIPE_SERIALIZER.keySet().stream().filter(k -> k.getNamespace().equals("ultimatetweaks")).count());
        // consume_fluid_chance 1.5 is outside [0, 1]: that file is rejected, the other six load.
        assertEquals(6, recipes.getRecipes().size());
        // The rejected file leaves nothing under its id.
        assertTrue(recipes.byKey(id("broken")).isEmpty());
        // Omitted duration and replace_drops take their defaults.
        assertEquals(20, ((ItemInFluidRecipe) recipes.byKey(id("soak")).orElseThrow().value()).duration());
        assertTrue(((BlockExplosionRecipe) recipes.byKey(id("crack")).orElseThrow().value()).replaceDrops());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void everyRecipeSurvivesItsStreamCodecRoundTrip() {
        for (RecipeHolder<?> holder : recipes.getRecipes()) {
            // The serializer's codec is typed to its own recipe class; the raw cast lets one loop
            // encode any holder's recipe.
            StreamCodec<RegistryFriendlyByteBuf, Recipe<?>> codec = (StreamCodec) holder.value().getSerializer().streamCodec();
            RegistryFriendlyByteBuf first = new RegistryFriendlyByteBuf(Unpooled.buffer());
            codec.encode(first, holder.value());
            RegistryFriendlyByteBuf second = new RegistryFriendlyByteBuf(Unpooled.buffer());
            // Decodes from a copy so the first buffer keeps all its readable bytes for the
            // comparison, then re-encodes the decoded recipe. Equal bytes show every field is
            // written and read back in the same order, without needing recipe equality.
            codec.encode(second, codec.decode(new RegistryFriendlyByteBuf(first.copy())));
            assertArrayEquals(ByteBufUtil.getBytes(first), ByteBufUtil.getBytes(second), holder.id().toString());
        }
    }

    @Test
    void itemInFluidCountsProgressThenCraftsAndConsumesTheSource() {
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlock(pos, Blocks.WATER.defaultBlockState(), Block.UPDATE_ALL);
        ItemEntity iron = TestHost.drop(level, pos, Items.IRON_INGOT, 7);

        TestHost.tick(iron, 5);
        // Each tick in the fluid adds one to the counter stored in the item's persistent data.
        assertEquals(5, iron.getPersistentData().getInt("ultimatetweaks_transformation_ticks"));
        TestHost.tick(iron, 14);
        // After 19 of the 20 ticks, nothing has been crafted yet.
        assertTrue(TestHost.itemsAt(level, pos, Items.GOLD_INGOT).isEmpty());
        TestHost.tick(iron, 1);

        // Two crafts fit, but the first one uses up the source (chance 1.0), which stops the second.
        assertEquals(4, iron.getItem().getCount());
        // Worked numbers: 7 iron become 4, so one craft used 3 and 4 would still cover another,
        // and the single craft dropped one stack of 2 gold.
        assertEquals(2, TestHost.itemsAt(level, pos, Items.GOLD_INGOT).get(0).getItem().getCount());
        assertTrue(level.getFluidState(pos).isEmpty());
        // The counter is removed after the craft, so the next craft starts from zero.
        assertFalse(iron.getPersistentData().contains("ultimatetweaks_transformation_ticks"));

        // Leaving the fluid resets the progress.
        BlockPos other = new BlockPos(5, 64, 0);
        level.setBlock(other, Blocks.WATER.defaultBlockState(), Block.UPDATE_ALL);
        ItemEntity leaving = TestHost.drop(level, other, Items.IRON_INGOT, 3);
        TestHost.tick(leaving, 5);
        // Removing the water between the two runs of five ticks takes the item out of the fluid;
        // the counter is then dropped rather than kept at 5.
        level.removeBlock(other, false);
        TestHost.tick(leaving, 5);
        assertFalse(leaving.getPersistentData().contains("ultimatetweaks_transformation_ticks"));
    }

    @Test
    void fluidToFluidNeedsEveryCatalystInTheSourceBlock() {
        BlockPos full = new BlockPos(10, 64, 0);
        BlockPos missing = new BlockPos(20, 64, 0);
        BlockPos flowing = new BlockPos(25, 64, 0);
        level.setBlock(full, Blocks.WATER.defaultBlockState(), Block.UPDATE_ALL);
        // Flowing water, not a source, at the third position, holding both catalysts.
        level.setBlock(flowing, Fluids.WATER.getFlowing().createLegacyBlock(), Block.UPDATE_ALL);
        level.setBlock(missing, Blocks.WATER.defaultBlockState(), Block.UPDATE_ALL);
        ItemEntity coal = TestHost.drop(level, full, Items.COAL, 2);
        ItemEntity diamond = TestHost.drop(level, full, Items.DIAMOND, 1);
        ItemEntity lonely = TestHost.drop(level, missing, Items.COAL, 2);
        ItemEntity unsourced = TestHost.drop(level, flowing, Items.COAL, 2);
        TestHost.drop(level, flowing, Items.DIAMOND, 1);

        // Only the coal entities are ticked, and the diamond is never ticked; the ticked coal
        // finds the diamond in the same block, and both are consumed.
        TestHost.tick(coal, 5);
        TestHost.tick(lonely, 5);
        TestHost.tick(unsourced, 5);

        assertEquals(Fluids.LAVA, level.getFluidState(full).getType());
        assertTrue(coal.isRemoved() && diamond.isRemoved());
        assertEquals(Fluids.WATER, level.getFluidState(missing).getType());
        // Without the diamond the coal stays, and the water stays water.
        assertEquals(2, lonely.getItem().getCount());
        // Only a source block converts.
        assertFalse(level.getFluidState(flowing).isSource());
        assertFalse(unsourced.isRemoved());
    }

    @Test
    void burningMakesWholeCraftsKeepsTheRemainderAndFireproofsTheResults() {
        BlockPos pos = new BlockPos(30, 64, 0);
        level.setBlock(pos, Blocks.LAVA.defaultBlockState(), Block.UPDATE_ALL);
        ItemEntity copper = TestHost.drop(level, pos, Items.COPPER_INGOT, 10);

        TestHost.tick(copper, 1);

        // Worked numbers: ten copper leave one, so whole crafts used nine, and the leftover item
        // that cannot make a full craft stays in the stack.
        assertEquals(1, copper.getItem().getCount());
        ItemEntity emeralds = TestHost.itemsAt(level, pos, Items.EMERALD).get(0);
        assertEquals(3, emeralds.getItem().getCount());
        // The results are made invulnerable so the lava that made them does not destroy them.
        assertTrue(emeralds.isInvulnerable());

        // Fire burns as lava does.
        ItemEntity burning = TestHost.drop(level, new BlockPos(35, 64, 0), Items.COPPER_INGOT, 3);
        // No lava at this position; the fire ticks alone make the item burn, and after one tick
        // the stack is gone.
        burning.setRemainingFireTicks(100);
        TestHost.tick(burning, 1);
        assertTrue(burning.isRemoved());
    }

    @Test
    void itemExplosionTakesAConsumedItemOffTheAffectedList() {
        BlockPos pos = new BlockPos(40, 64, 0);
        ItemEntity gunpowder = TestHost.drop(level, pos, Items.GUNPOWDER, 1);
        // A mutable list, because the handler removes the consumed gunpowder from it so the
        // explosion does not act on it afterwards.
        List<Entity> affected = new ArrayList<>(List.of(gunpowder));

        // The explosion itself affects no blocks; only the entity list matters here.
        NeoForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, new Explosion(level, List.of()), affected));

        assertTrue(affected.isEmpty());
        assertTrue(gunpowder.isRemoved());
        assertEquals(1, TestHost.itemsAt(level, pos, Items.DIAMOND).size());
    }

    @Test
    void blockExplosionMatchesByIdAndByTagAndReplacesDropsOnlyWhenAsked() {
        BlockPos obsidian = new BlockPos(50, 64, 0);
        BlockPos log = new BlockPos(60, 64, 0);
        level.setBlock(obsidian, Blocks.OBSIDIAN.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(log, Blocks.OAK_LOG.defaultBlockState(), Block.UPDATE_ALL);
        // Both positions are in the explosion's block list, which the handler edits for recipes
        // that replace drops.
        Explosion explosion = new Explosion(level, List.of(obsidian, log));

        NeoForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, explosion, new ArrayList<>()));

        // By id, replace_drops true (its default): the block is removed and taken off the list.
        assertTrue(level.getBlockState(obsidian).is(Blocks.AIR));
        assertEquals(1, TestHost.itemsAt(level, obsidian, Items.CRYING_OBSIDIAN).size());
        // By #minecraft:logs, replace_drops false: block and list entry stay, the result is added.
        assertTrue(level.getBlockState(log).is(Blocks.OAK_LOG));
        assertEquals(List.of(log), explosion.getToBlow());
        assertEquals(1, TestHost.itemsAt(level, log, Items.COAL).size());
    }
}
