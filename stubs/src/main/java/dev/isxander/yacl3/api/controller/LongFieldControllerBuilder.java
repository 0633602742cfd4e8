// Stand-in for YetAnotherConfigLib: only what jalrilor uses.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public final class LongFieldControllerBuilder extends NumberFieldControllerBuilder<Long, LongFieldControllerBuilder> {
    private LongFieldControllerBuilder(Option<Long> option) {
        super(option);
    }

    public static LongFieldControllerBuilder create(Option<Long> option) {
        return new LongFieldControllerBuilder(option);
    }
}
