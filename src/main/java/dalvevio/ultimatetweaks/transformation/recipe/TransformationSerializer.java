package dalvevio.ultimatetweaks.transformation.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;

/**
 * Serializer of a transformation recipe, built from the codecs the recipe class declares.
 */
public class TransformationSerializer<T extends TransformationRecipe> implements RecipeSerializer<T> {

	/**
	 * The "results" list shared by the recipes: item stacks written as {"id": ..., "count": ...}.
	 */
	public static final Codec<List<ItemStack>> RESULTS = ItemStack.CODEC.listOf();

	public static final StreamCodec<RegistryFriendlyByteBuf, List<ItemStack>> RESULTS_STREAM =
			ItemStack.STREAM_CODEC.apply(ByteBufCodecs.list());

	private final MapCodec<T> codec;
	private final StreamCodec<RegistryFriendlyByteBuf, T> streamCodec;

	public TransformationSerializer(MapCodec<T> codec, StreamCodec<RegistryFriendlyByteBuf, T> streamCodec) {
		this.codec = codec;
		this.streamCodec = streamCodec;
	}

	@Override
	public MapCodec<T> codec() {
		return codec;
	}

	@Override
	public StreamCodec<RegistryFriendlyByteBuf, T> streamCodec() {
		return streamCodec;
	}

}
