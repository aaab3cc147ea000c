// Stand-in for Minecraft's PlayerTrigger.
package net.minecraft.advancements.critereon;

import net.minecraft.advancements.Criterion;

public class PlayerTrigger {
    public record TriggerInstance(String kind) {
        public static Criterion<TriggerInstance> tick() { return new Criterion<>(new TriggerInstance("tick")); }
    }
}
