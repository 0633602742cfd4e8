// Stand-in for YetAnotherConfigLib: only what jalrilor uses.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

public final class ListOption<T> implements OptionGroup, Option<List<T>> {
    private final Component name;
    private final OptionDescription description;
    private final Binding<List<T>> binding;
    private final Function<Option<T>, ControllerBuilder<T>> controller;
    private final T initial;
    private final boolean collapsed;

    private ListOption(Builder<T> b) {
        name = b.name;
        description = b.description;
        binding = b.binding;
        controller = b.controller;
        initial = b.initial;
        collapsed = b.collapsed;
    }

    public static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    public Component name() { return name; }
    public OptionDescription description() { return description; }
    public Binding<List<T>> binding() { return binding; }
    public boolean collapsed() { return collapsed; }
    public boolean isRoot() { return false; }

    public List<Option<T>> options() {
        List<Option<T>> entries = new ArrayList<>();
        for (int i = 0; i < binding.getValue().size(); i++) {
            int index = i;
            entries.add(Option.<T>createBuilder().name(name).description(description)
                    .binding(Binding.generic(initial, () -> binding.getValue().get(index), value -> edit(list -> list.set(index, value))))
                    .controller(controller).build());
        }
        return entries;
    }

    public void insertNewEntry() {
        edit(list -> list.add(0, initial));
    }

    /**
     * Each edit writes straight through the binding, whereas YetAnotherConfigLib keeps list
     * changes pending until the option is applied.
     */
    private void edit(Consumer<List<T>> change) {
        List<T> list = new ArrayList<>(binding.getValue());
        change.accept(list);
        binding.setValue(list);
    }

    public Controller<List<T>> controller() {
        return new Controller<>() {
            public Option<List<T>> option() { return ListOption.this; }
            public Component formatValue() { return Component.m_237113_(String.valueOf(binding.getValue())); }
        };
    }

    public static final class Builder<T> {
        private Component name;
        private OptionDescription description;
        private Binding<List<T>> binding;
        private Function<Option<T>, ControllerBuilder<T>> controller;
        private T initial;
        private boolean collapsed;

        public Builder<T> name(Component name) { this.name = name; return this; }
        public Builder<T> description(OptionDescription description) { this.description = description; return this; }
        public Builder<T> binding(Binding<List<T>> binding) { this.binding = binding; return this; }
        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) { this.controller = controller; return this; }
        public Builder<T> initial(T initial) { this.initial = initial; return this; }
        public Builder<T> collapsed(boolean collapsed) { this.collapsed = collapsed; return this; }

        public ListOption<T> build() {
            return new ListOption<>(this);
        }
    }
}
