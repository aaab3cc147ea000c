package dalvevio.ultimatetweaks.registry;

import dalvevio.ultimatetweaks.UltimateTweaks;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Sonidos propios del mod. Todavia no hay ninguno; el registro queda listo para ellos.
 */
public final class SonidosReproducibles {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(Registries.SOUND_EVENT, UltimateTweaks.MOD_ID);

    private SonidosReproducibles() {
    }

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
