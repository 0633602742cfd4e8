// Stand-in for YetAnotherConfigLib: only what jalrilor uses.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.impl.controller.AbstractControllerBuilderImpl;
import net.minecraft.network.chat.Component;

/**
 * Values without a formatter call show as plain true/false here, whereas YetAnotherConfigLib
 * defaults to on/off labels.
 */
public final class BooleanControllerBuilder extends AbstractControllerBuilderImpl<Boolean> {
    private BooleanControllerBuilder(Option<Boolean> option) {
        super(option);
    }

    public static BooleanControllerBuilder create(Option<Boolean> option) {
        return new BooleanControllerBuilder(option);
    }

    public BooleanControllerBuilder onOffFormatter() {
        return labels("options.on", "options.off");
    }

    public BooleanControllerBuilder yesNoFormatter() {
        return labels("gui.yes", "gui.no");
    }

    public BooleanControllerBuilder trueFalseFormatter() {
        return labels("yacl.control.boolean.true", "yacl.control.boolean.false");
    }

    private BooleanControllerBuilder labels(String yes, String no) {
        formatter = value -> Component.m_237115_(value ? yes : no);
        return this;
    }
}
