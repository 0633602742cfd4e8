// Stand-in for YetAnotherConfigLib: only what jalrilor uses.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.impl.controller.AbstractControllerBuilderImpl;
import java.util.List;

public final class DropdownStringControllerBuilder extends AbstractControllerBuilderImpl<String> {
    public List<String> values = List.of();

    private DropdownStringControllerBuilder(Option<String> option) {
        super(option);
    }

    public static DropdownStringControllerBuilder create(Option<String> option) {
        return new DropdownStringControllerBuilder(option);
    }

    public DropdownStringControllerBuilder values(List<String> values) {
        this.values = List.copyOf(values);
        return this;
    }
}
