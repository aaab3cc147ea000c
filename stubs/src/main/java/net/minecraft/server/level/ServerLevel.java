// Stand-in for Minecraft's ServerLevel; its tick posts EntityTickEvent.Pre for each entity, as the game does.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    @Override
    public RecipeManager getRecipeManager() { return server.getRecipeManager(); }

    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) tickNonPassenger(entity);
        }
    }

    public void tickNonPassenger(Entity entity) {
        entity.tickCount++;
        // Only the Pre event fires; the entity itself is not ticked and no Post event follows.
        NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(entity));
    }
}
