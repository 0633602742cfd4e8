// Stand-in for YetAnotherConfigLib: only what jalrilor uses.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public final class DoubleFieldControllerBuilder extends NumberFieldControllerBuilder<Double, DoubleFieldControllerBuilder> {
    private DoubleFieldControllerBuilder(Option<Double> option) {
        super(option);
    }

    public static DoubleFieldControllerBuilder create(Option<Double> option) {
        return new DoubleFieldControllerBuilder(option);
    }
}
