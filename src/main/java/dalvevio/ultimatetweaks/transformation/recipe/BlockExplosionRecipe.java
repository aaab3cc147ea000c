/*
 * Defines a recipe keyed on a block spec string, which is either a block id or a '#'-prefixed
 * block tag, with item results and a replace-drops flag. Both codecs carry the raw string. The
 * constructor resolves it into a tag key or a registered block, and matches tests a block state
 * against whichever one was resolved.
 */
package dalvevio.ultimatetweaks.transformation.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import dalvevio.ultimatetweaks.transformation.Transformations;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockExplosionRecipe extends TransformationRecipe {

	/**
	 * The "replace_drops" field defaults to true when absent. The group order must follow the
	 * constructor's parameters, since apply passes the three decoded values to it by position.
	 */
	public static final MapCodec<BlockExplosionRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			Codec.STRING.fieldOf("block").forGetter(BlockExplosionRecipe::block),
			TransformationSerializer.RESULTS.fieldOf("results").forGetter(BlockExplosionRecipe::results),
			Codec.BOOL.optionalFieldOf("replace_drops", true).forGetter(BlockExplosionRecipe::replaceDrops)
	).apply(instance, BlockExplosionRecipe::new));

	/**
	 * The unresolved string is sent rather than the tag or block, so the receiving side runs the
	 * same constructor resolution. Unlike JSON, the flag is always written.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, BlockExplosionRecipe> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.STRING_UTF8, BlockExplosionRecipe::block,
			TransformationSerializer.RESULTS_STREAM, BlockExplosionRecipe::results,
			ByteBufCodecs.BOOL, BlockExplosionRecipe::replaceDrops,
			BlockExplosionRecipe::new
	);

	private final String block;
	private final List<ItemStack> results;
	private final boolean replaceDrops;

	// Resolved once in the constructor. Only one of these is non-null; both null means the
	// spec didn't resolve.
	private final TagKey<Block> tag;
	private final Block single;

	public BlockExplosionRecipe(String block, List<ItemStack> results, boolean replaceDrops) {
		this.block = block;
		this.results = List.copyOf(results);
		this.replaceDrops = replaceDrops;

		TagKey<Block> tmpTag = null;
		Block tmpSingle = null;
		boolean isTag = block.startsWith("#");
		// For "#minecraft:logs" the '#' is cut and "minecraft:logs" is parsed. tryParse returns
		// null when the string has characters a resource location rejects, such as a space, and
		// then both fields stay null.
		ResourceLocation rl = ResourceLocation.tryParse(isTag ? block.substring(1) : block);
		if (isTag && rl != null) {
			tmpTag = TagKey.create(Registries.BLOCK, rl);
		} else if (!isTag && rl != null) {
			// The lookup happens once, at construction. An id missing from the block registry
			// leaves single null, so the recipe never matches.
			tmpSingle = BuiltInRegistries.BLOCK.getOptional(rl).orElse(null);
		}
		this.tag = tmpTag;
		this.single = tmpSingle;
	}

	public String block() {
		return block;
	}

	public List<ItemStack> results() {
		return results;
	}

	public boolean replaceDrops() {
		return replaceDrops;
	}

	public TagKey<Block> tag() {
		return tag;
	}

	public Block single() {
		return single;
	}

	public boolean matches(BlockState state) {
		// Tag membership is checked on each call, so it follows the tag's current contents.
		if (tag != null) return state.is(tag);
		return single != null && state.is(single);
	}

	@Override
	public RecipeSerializer<?> getSerializer() {
		return Transformations.BLOCK_EXPLOSION_SERIALIZER.get();
	}

	@Override
	public RecipeType<?> getType() {
		return Transformations.BLOCK_EXPLOSION.get();
	}

}
