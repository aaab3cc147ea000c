// Stand-in for Minecraft's Structure (only its identity in a registry matters here).
package net.minecraft.world.level.levelgen.structure;

public class Structure {
}
