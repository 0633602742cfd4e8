// Stand-in for YetAnotherConfigLib: only what jalrilor uses.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

/**
 * Options here hold no pending value and controllers read the binding directly, unlike
 * YetAnotherConfigLib, whose options stage changes until applied.
 */
public interface Option<T> {
    Component name();

    OptionDescription description();

    Binding<T> binding();

    Controller<T> controller();

    static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    final class Builder<T> {
        private Component name;
        private OptionDescription description;
        private Binding<T> binding;
        private Function<Option<T>, ControllerBuilder<T>> controller;

        public Builder<T> name(Component name) { this.name = name; return this; }
        public Builder<T> description(OptionDescription description) { this.description = description; return this; }
        public Builder<T> binding(Binding<T> binding) { this.binding = binding; return this; }
        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) { this.controller = controller; return this; }

        public Option<T> build() {
            return new Built<>(name, description, binding, controller);
        }
    }

    final class Built<T> implements Option<T> {
        private final Component name;
        private final OptionDescription description;
        private final Binding<T> binding;
        private final Controller<T> controller;

        private Built(Component name, OptionDescription description, Binding<T> binding, Function<Option<T>, ControllerBuilder<T>> controller) {
            this.name = name;
            this.description = description;
            this.binding = binding;
            this.controller = controller.apply(this).build();
        }

        public Component name() { return name; }
        public OptionDescription description() { return description; }
        public Binding<T> binding() { return binding; }
        public Controller<T> controller() { return controller; }
    }
}
