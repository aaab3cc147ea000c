// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent BREWING_STAND_BREW = create("block.brewing_stand.brew");
    public static final SoundEvent UI_BUTTON_CLICK = create("ui.button.click");

    private SoundEvents() {
    }

    private static SoundEvent create(String name) {
        // The event is not registered, unlike the game's, which registers each one.
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(name));
    }
}
