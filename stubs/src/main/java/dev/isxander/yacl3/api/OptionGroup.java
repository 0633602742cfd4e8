// Stand-in for YetAnotherConfigLib: only what jalrilor uses.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public interface OptionGroup {
    Component name();

    OptionDescription description();

    List<? extends Option<?>> options();

    boolean collapsed();

    boolean isRoot();

    static Builder createBuilder() {
        return new Builder();
    }

    final class Builder {
        private Component name;
        private OptionDescription description;
        private final List<Option<?>> options = new ArrayList<>();
        private boolean collapsed;

        public Builder name(Component name) { this.name = name; return this; }
        public Builder description(OptionDescription description) { this.description = description; return this; }
        public Builder option(Option<?> option) { options.add(option); return this; }
        public Builder collapsed(boolean collapsed) { this.collapsed = collapsed; return this; }

        public OptionGroup build() {
            return new Built(name, description, List.copyOf(options), collapsed, false);
        }
    }

    record Built(Component name, OptionDescription description, List<Option<?>> options, boolean collapsed, boolean isRoot) implements OptionGroup {
    }
}
