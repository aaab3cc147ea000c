package dalvevio.ultimatetweaks.zone;

/**
 * Flags de zonas protegidas. key() es el nombre con el que salen en la configuracion
 * (zoneFlags.enabledFlags) y en los ajustes de los equipos.
 */
public enum ZoneFlagDef {
	PVP("pvp"),
	GREETING("greeting"),
	FAREWELL("farewell"),
	ENTRY("entry"),
	CREEPER_EXPLOSION("creeper_explosion"),
	MOB_SPAWNING("mob_spawning"),
	USE("use");

	private final String key;

	ZoneFlagDef(String key) {
		this.key = key;
	}

	public String key() {
		return key;
	}
}
