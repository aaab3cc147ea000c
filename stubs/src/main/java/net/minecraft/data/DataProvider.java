// Stand-in for Minecraft's DataProvider (outputs are kept in memory by each provider).
package net.minecraft.data;

public interface DataProvider {
    void run();
}
