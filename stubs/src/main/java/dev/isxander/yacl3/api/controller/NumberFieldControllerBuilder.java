// Stand-in for YetAnotherConfigLib: only what jalrilor uses.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.impl.controller.AbstractControllerBuilderImpl;

public abstract class NumberFieldControllerBuilder<T extends Number, B extends NumberFieldControllerBuilder<T, B>> extends AbstractControllerBuilderImpl<T> {
    public T min;
    public T max;

    protected NumberFieldControllerBuilder(Option<T> option) {
        super(option);
    }

    public B range(T min, T max) {
        this.min = min;
        this.max = max;
        return self();
    }

    public B formatValue(ValueFormatter<T> formatter) {
        this.formatter = formatter;
        return self();
    }

    @SuppressWarnings("unchecked")
    protected B self() {
        return (B) this;
    }
}
