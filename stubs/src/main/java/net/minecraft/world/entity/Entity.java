// Stand-in for Minecraft's Entity, with NeoForge's persistent data and data attachments.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.attachment.AttachmentType;

public abstract class Entity {
    public int tickCount;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    // The attachment syncs sent to the client, in order.
    public final List<AttachmentType<?>> synced = new ArrayList<>();
    private double x, y, z;
    private int remainingFireTicks;
    private boolean invulnerable;
    private boolean removed;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public CompoundTag getPersistentData() { return persistentData; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public boolean isOnFire() { return remainingFireTicks > 0; }
    public void setRemainingFireTicks(int ticks) { remainingFireTicks = ticks; }
    /**
     * Checks only the fluid at the entity's block position; the game uses the lava height gathered
     * over its bounding box each tick.
     */
    public boolean isInLava() { return level.getFluidState(blockPosition()).getType() == Fluids.LAVA; }
    public boolean isInvulnerable() { return invulnerable; }
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean isRemoved() { return removed; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void discard() {
        removed = true;
        level.removeEntity(this);
    }

    public boolean hasData(AttachmentType<?> type) { return attachments.containsKey(type); }
    public <T> void setData(AttachmentType<T> type, T value) { attachments.put(type, value); }
    /**
     * Only records the type in synced; the game sends the attachment to clients.
     */
    public void syncData(AttachmentType<?> type) { synced.add(type); }
}
