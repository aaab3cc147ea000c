/*
 * Redraws the health row as ten heart slots, tinting each 20-health layer, with absorption in up
 * to three plain rows above. applies requires the config switch, a game mode that can hurt the
 * player, a non-hardcore world, no poison, wither or full freezing, and max health above the
 * configured threshold. render starts at gui.leftHeight and raises it by every row it drew, so
 * later left-side elements stack above.
 */
package dalvevio.ultimatetweaks.client.hearts;

import com.mojang.blaze3d.systems.RenderSystem;

import dalvevio.ultimatetweaks.config.TweaksClientConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

/**
 * A redraw of the vanilla GUI's health row in a single row of ten hearts, where every
 * 20 health forms a layer drawn with its own tint from {@link HeartColors}.
 */
public final class HeartRenderer {
    private static final ResourceLocation CONTAINER = ResourceLocation.withDefaultNamespace("hud/heart/container");
    private static final ResourceLocation ABSORBING_FULL = ResourceLocation.withDefaultNamespace("hud/heart/absorbing_full");
    private static final ResourceLocation ABSORBING_HALF = ResourceLocation.withDefaultNamespace("hud/heart/absorbing_half");
    private static final ResourceLocation TINT_FULL =
            ResourceLocation.fromNamespaceAndPath("ultimatetweaks", "hud/heart/tint_full");
    private static final ResourceLocation TINT_HALF =
            ResourceLocation.fromNamespaceAndPath("ultimatetweaks", "hud/heart/tint_half");

    private static final int COLUMNS = 10;
    private static final int HEALTH_PER_LAYER = 20;
    private static final int HEART_SIZE = 9;
    /**
     * One pixel narrower than a heart, so neighbouring hearts overlap by a pixel.
     */
    private static final int HEART_STEP = 8;
    private static final int ROW_HEIGHT = 10;
    private static final int MAX_ABSORPTION_ROWS = 3;

    private static final int LOW_HEALTH = 4;
    private static final int REGENERATION_PERIOD = 15;

    private HeartRenderer() {
    }

    public static boolean applies(Minecraft minecraft, Player player) {
        if (!TweaksClientConfig.HEARTS_ENABLED.get()) {
            return false;
        }

        if (minecraft.gameMode == null || minecraft.level == null || !minecraft.gameMode.canHurtPlayer()) {
            return false;
        }

        if (minecraft.level.getLevelData().isHardcore()) {
            return false;
        }

        if (player.hasEffect(MobEffects.POISON)
                || player.hasEffect(MobEffects.WITHER)
                || player.isFullyFrozen()) {
            return false;
        }

        // Rounding up lets 20.5 max health pass a threshold of 20, while exactly 20 does not.
        return Mth.ceil(player.getMaxHealth()) > TweaksClientConfig.HEARTS_THRESHOLD.get();
    }

    public static void render(GuiGraphics graphics, Gui gui, Player player) {
        var left = graphics.guiWidth() / 2 - 91;
        var top = graphics.guiHeight() - gui.leftHeight;

        var health = Mth.ceil(player.getHealth());
        // Index of the topmost, possibly partial layer; -1 when there is no health left.
        var maxLayer = health <= 0 ? -1 : (health - 1) / HEALTH_PER_LAYER;
        // How many half hearts to show on the topmost layer.
        var topHalfHearts = maxLayer < 0 ? 0 : health - maxLayer * HEALTH_PER_LAYER;

        // Seeded the way the vanilla heart row is, so the shake and regeneration jump
        // match the vanilla hearts.
        var random = RandomSource.create(player.tickCount * 312871L);
        // Column raised this tick; the counter runs 0 to 14, so on ticks landing on 10 to 14 no
        // heart jumps, and -1 matches no column.
        var jumping = player.hasEffect(MobEffects.REGENERATION) ? player.tickCount % REGENERATION_PERIOD : -1;
        var shaking = health <= LOW_HEALTH;

        for (var column = 0; column < COLUMNS; column++) {
            var x = left + column * HEART_STEP;
            var y = top;

            if (shaking) {
                // The random source is drawn from only while shaking, so each column drops by 0 or
                // 1 pixel.
                y += random.nextInt(2);
            }

            if (column == jumping) {
                y -= 2;
            }

            graphics.blitSprite(CONTAINER, x, y, HEART_SIZE, HEART_SIZE);

            // The full layer beneath the topmost one shows through behind it.
            if (maxLayer > 0) {
                tinted(graphics, TINT_FULL, maxLayer - 1, x, y);
            }

            // With 47 health, maxLayer is 2 and topHalfHearts 7: columns 0 to 2 get full layer-2
            // hearts, column 3 a half one, and columns 4 to 9 show only the layer-1 heart drawn
            // beneath. At 20 health maxLayer is 0, so nothing is drawn beneath.
            var halfHearts = Mth.clamp(topHalfHearts - column * 2, 0, 2);
            if (halfHearts == 2) {
                tinted(graphics, TINT_FULL, maxLayer, x, y);
            } else if (halfHearts == 1) {
                tinted(graphics, TINT_HALF, maxLayer, x, y);
            }
        }

        var absorption = Mth.ceil(player.getAbsorptionAmount());
        // Rounds absorption up to whole hearts, capped at three rows of ten: 7 absorption gives 4
        // hearts.
        var absorptionHearts = Math.min(Mth.ceil(absorption / 2.0f), MAX_ABSORPTION_ROWS * COLUMNS);
        // Health row plus absorption rows: 4 hearts give 2 rows, no absorption gives 1.
        var rows = 1 + Mth.ceil(absorptionHearts / (float) COLUMNS);

        for (var i = 0; i < absorptionHearts; i++) {
            var x = left + i % COLUMNS * HEART_STEP;
            var y = top - (1 + i / COLUMNS) * ROW_HEIGHT;
            // Only the last heart of an odd amount is half: with 7, heart 3 gives 3 * 2 + 1 == 7.
            // Past the cap no index reaches the amount, so every drawn heart is full.
            var half = i * 2 + 1 == absorption;

            graphics.blitSprite(CONTAINER, x, y, HEART_SIZE, HEART_SIZE);
            graphics.blitSprite(half ? ABSORBING_HALF : ABSORBING_FULL, x, y, HEART_SIZE, HEART_SIZE);
        }

        gui.leftHeight += rows * ROW_HEIGHT;
    }

    /**
     * Colours one sprite from the first three entries of HeartColors.of at full alpha, then
     * restores white so later GUI draws are untinted.
     */
    private static void tinted(GuiGraphics graphics, ResourceLocation texture, int layer, int x, int y) {
        var tint = HeartColors.of(layer);
        RenderSystem.setShaderColor(tint[0], tint[1], tint[2], 1.0f);
        graphics.blitSprite(texture, x, y, HEART_SIZE, HEART_SIZE);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
