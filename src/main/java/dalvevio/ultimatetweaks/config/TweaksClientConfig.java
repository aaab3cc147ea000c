package dalvevio.ultimatetweaks.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Configuracion del cliente: el minimapa de FTB Chunks y el boton de la papelera. Solo se carga en
 * el cliente; las demas partes del mod leen sus valores directamente.
 */
public class TweaksClientConfig {

	public static final ModConfigSpec SPEC;

	public static final ModConfigSpec.BooleanValue FTB_CHUNKS_MINIMAP_BOOST;
	public static final ModConfigSpec.BooleanValue TRASH_CAN_BUTTON;

	static {
		ModConfigSpec.Builder b = new ModConfigSpec.Builder();

		b.comment("Minimapa de FTB Chunks. Hace falta FTB Chunks; sin el, esta seccion no hace nada.").push("ftbChunks");
		FTB_CHUNKS_MINIMAP_BOOST = b.comment(
						"true no vuelve a subir la textura del minimapa cuando la imagen y la zona que se suben",
						"no han cambiado desde la ultima vez.")
				.define("minimapBoost", true);
		b.pop();

		b.comment("Papelera (/ultimatetweaks trashcan).").push("trashCan");
		TRASH_CAN_BUTTON = b.comment(
						"true muestra el boton de la papelera en el inventario cuando el servidor tiene el comando.",
						"Con FTB Library o FTB Essentials no sale, porque ellos ya ponen el suyo.")
				.define("button", true);
		b.pop();

		SPEC = b.build();
	}

	private TweaksClientConfig() {
	}
}
