// Stand-in for YetAnotherConfigLib: only what jalrilor uses.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public record ConfigCategory(Component name, Component tooltip, List<OptionGroup> groups) {
    public static Builder createBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Component name;
        private Component tooltip;
        private final List<Option<?>> rootOptions = new ArrayList<>();
        private final List<OptionGroup> groups = new ArrayList<>();

        public Builder name(Component name) { this.name = name; return this; }
        public Builder tooltip(Component tooltip) { this.tooltip = tooltip; return this; }
        public Builder option(Option<?> option) { rootOptions.add(option); return this; }
        public Builder group(OptionGroup group) { groups.add(group); return this; }

        public ConfigCategory build() {
            List<OptionGroup> all = new ArrayList<>();
            all.add(new OptionGroup.Built(name, null, List.copyOf(rootOptions), false, true));
            all.addAll(groups);
            return new ConfigCategory(name, tooltip, List.copyOf(all));
        }
    }
}
