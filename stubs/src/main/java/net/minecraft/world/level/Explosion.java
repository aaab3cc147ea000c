// Stand-in for Minecraft's Explosion: the block positions it is about to blow.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;

public class Explosion {
    private final List<BlockPos> toBlow;

    public Explosion(Level level, List<BlockPos> toBlow) { this.toBlow = new ArrayList<>(toBlow); }

    public List<BlockPos> getToBlow() { return toBlow; }
}
