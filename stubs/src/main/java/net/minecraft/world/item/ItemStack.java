// Stand-in for Minecraft's ItemStack: item, count and damage, with its JSON and stream codecs.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    /**
     * Count is any int, defaulting to 1, and no components are read; the game limits count to 1
     * through 99 and rejects air.
     */
    public static final Codec<ItemStack> CODEC = RecordCodecBuilder.<ItemStack>mapCodec(instance -> instance.group(
            Codec.STRING.fieldOf("id").forGetter(stack -> stack.getItem().toString()),
            Codec.INT.optionalFieldOf("count", 1).forGetter(ItemStack::getCount)
    ).apply(instance, (id, count) -> new ItemStack(item(id), count))).codec();
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, stack -> stack.getItem().toString(),
            ByteBufCodecs.VAR_INT, ItemStack::getCount,
            (id, count) -> new ItemStack(item(id), count));

    private final Item item;
    private int count;
    private int damage;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
    }

    // Resolves a registered item id, failing as the game's codec does for an unknown one.
    public static Item item(String id) {
        return BuiltInRegistries.ITEM.getOptional(ResourceLocation.parse(id))
                .orElseThrow(() -> new IllegalStateException("Unknown item: " + id));
    }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void shrink(int amount) { count -= amount; }
    public boolean isEmpty() { return item == Items.AIR || count <= 0; }
    public boolean is(Item other) { return getItem() == other; }
    public boolean is(TagKey<Item> tag) { return BuiltInRegistries.ITEM.wrapAsHolder(getItem()).is(tag); }
    /**
     * Every item that is not damageable stacks to 64 here, so items the game stacks to 1 or 16,
     * such as buckets, differ.
     */
    public int getMaxStackSize() { return isDamageableItem() ? 1 : 64; }
    public int getMaxDamage() { return item.getMaxDamage(); }
    public boolean isDamageableItem() { return item.getMaxDamage() > 0; }
    public int getDamageValue() { return damage; }
    /**
     * Stores any value; the game clamps damage to 0 through the max damage.
     */
    public void setDamageValue(int damage) { this.damage = damage; }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    public ItemStack copyWithCount(int count) {
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        return copy;
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem();
    }

    @Override
    public String toString() { return getCount() + " " + getItem(); }
}
