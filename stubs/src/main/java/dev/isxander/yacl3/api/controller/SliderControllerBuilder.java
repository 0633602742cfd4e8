// Stand-in for YetAnotherConfigLib: only what jalrilor uses.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public abstract class SliderControllerBuilder<T extends Number, B extends SliderControllerBuilder<T, B>> extends NumberFieldControllerBuilder<T, B> {
    public T step;

    protected SliderControllerBuilder(Option<T> option) {
        super(option);
    }

    public B step(T step) {
        this.step = step;
        return self();
    }
}
