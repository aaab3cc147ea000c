// Stand-in for Minecraft's Advancement and its builder.
package net.minecraft.advancements;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.Nullable;

public record Advancement(Optional<ResourceLocation> parent, List<Component> display, Map<String, Criterion<?>> criteria) {
    public static class Builder {
        private Optional<ResourceLocation> parent = Optional.empty();
        private List<Component> display = List.of();
        private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();

        public static Builder advancement() { return new Builder(); }

        public Builder parent(AdvancementHolder parent) {
            this.parent = Optional.of(parent.id());
            return this;
        }

        public Builder display(ItemLike icon, Component title, Component description, @Nullable ResourceLocation background,
                AdvancementType type, boolean showToast, boolean announceChat, boolean hidden) {
            // Only the title and description are kept; the icon, background, type and the toast,
            // chat and hidden flags are ignored, while Minecraft's builder keeps them all as
            // display info.
            this.display = List.of(title, description);
            return this;
        }

        public Builder addCriterion(String name, Criterion<?> criterion) {
            criteria.put(name, criterion);
            return this;
        }

        public AdvancementHolder save(Consumer<AdvancementHolder> output, String id) {
            AdvancementHolder holder = new AdvancementHolder(ResourceLocation.parse(id), new Advancement(parent, display, Map.copyOf(criteria)));
            output.accept(holder);
            return holder;
        }
    }
}
