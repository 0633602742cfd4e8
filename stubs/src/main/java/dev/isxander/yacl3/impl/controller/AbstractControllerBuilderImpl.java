// Stand-in for YetAnotherConfigLib: only what jalrilor uses.
package dev.isxander.yacl3.impl.controller;

import dev.isxander.yacl3.api.Controller;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.controller.ControllerBuilder;
import dev.isxander.yacl3.api.controller.ValueFormatter;
import net.minecraft.network.chat.Component;

public abstract class AbstractControllerBuilderImpl<T> implements ControllerBuilder<T>, Controller<T> {
    protected final Option<T> option;
    public ValueFormatter<T> formatter = value -> Component.m_237113_(String.valueOf(value));

    protected AbstractControllerBuilderImpl(Option<T> option) {
        this.option = option;
    }

    public Option<T> option() {
        return option;
    }

    public Component formatValue() {
        return formatter.format(option.binding().getValue());
    }

    public Controller<T> build() {
        return this;
    }
}
