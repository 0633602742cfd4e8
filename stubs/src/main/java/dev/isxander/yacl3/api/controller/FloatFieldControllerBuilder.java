// Stand-in for YetAnotherConfigLib: only what jalrilor uses.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public final class FloatFieldControllerBuilder extends NumberFieldControllerBuilder<Float, FloatFieldControllerBuilder> {
    private FloatFieldControllerBuilder(Option<Float> option) {
        super(option);
    }

    public static FloatFieldControllerBuilder create(Option<Float> option) {
        return new FloatFieldControllerBuilder(option);
    }
}
