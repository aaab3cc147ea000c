package dalvevio.ultimatetweaks.integration.rei;

import dev.architectury.fluid.FluidStack;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.entry.renderer.EntryRenderer;
import me.shedaniel.rei.api.client.gui.widgets.Tooltip;
import me.shedaniel.rei.api.client.gui.widgets.TooltipContext;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.api.common.util.EntryStacks;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;

/**
 * Pinta un fluido con su textura {@code still} del atlas de bloques, teñida con el color del tipo
 * de fluido.
 */
public final class TransformationReiFluidRenderer implements EntryRenderer<FluidStack> {

	/**
	 * Stateless, so one instance is shared by every fluid stack.
	 */
	public static final TransformationReiFluidRenderer INSTANCE = new TransformationReiFluidRenderer();

	/** Azul agua, usado para el agua cuando su tipo no declara color. */
	private static final int WATER_COLOR = 0x3F76E4;

	/**
	 * Maps a 0–255 channel to 0–1. For example, WATER_COLOR gives red 0x3F=63 → 0.247, green
	 * 0x76=118 → 0.463 and blue 0xE4=228 → 0.894.
	 */
	private static final float CHANNEL_MAX = 255.0F;

	private TransformationReiFluidRenderer() {
	}

	/** Envuelve el {@code fluid} en una {@link EntryStack} cuyo ajuste de renderizado es esta clase. */
	public static EntryStack<FluidStack> stack(final Fluid fluid, final long amount) {
		// The renderer setting ignores the entry and always returns INSTANCE.
		return EntryStacks.of(fluid, amount)
				.setting(EntryStack.Settings.RENDERER, ignored -> INSTANCE);
	}

	@Override
	public void render(
			final EntryStack<FluidStack> entry,
			final GuiGraphics guiGraphics,
			final Rectangle bounds,
			final int mouseX,
			final int mouseY,
			final float delta) {
		final FluidStack stack = entry.getValue();
		// An empty stack draws nothing.
		if (stack.isEmpty()) {
			return;
		}
		final Fluid fluid = stack.getFluid();
		final IClientFluidTypeExtensions extensions = IClientFluidTypeExtensions.of(fluid);
		final TextureAtlasSprite sprite = Minecraft.getInstance()
				.getTextureAtlas(InventoryMenu.BLOCK_ATLAS)
				.apply(extensions.getStillTexture());
		// Only the RGB bits are used. Alpha is dropped, and the sprite is always drawn at 1.0.
		int tint = extensions.getTintColor();
		// Sin color RGB en el tinte: azul para el agua, blanco para el resto.
		if ((tint & 0x00FFFFFF) == 0) {
			tint = fluid == Fluids.WATER ? WATER_COLOR : 0xFFFFFF;
		}
		// The sprite is inset 1 pixel on each side, so 18x18 bounds draw 16x16 starting at (x+1,
		// y+1).
		guiGraphics.blit(
				bounds.x + 1,
				bounds.y + 1,
				0,
				bounds.width - 2,
				bounds.height - 2,
				sprite,
				(tint >> 16 & 0xFF) / CHANNEL_MAX,
				(tint >> 8 & 0xFF) / CHANNEL_MAX,
				(tint & 0xFF) / CHANNEL_MAX,
				1.0F);
	}

	@Override
	public Tooltip getTooltip(final EntryStack<FluidStack> entry, final TooltipContext context) {
		return Tooltip.create(context.getPoint(), entry.getValue().getName());
	}
}
