/*
 * Base for handlers whose field maps to a single option rather than a list; it only adds the
 * requirement that subclasses build the controller for that option.
 */
package com.bawnorton.jalrilor.config.handler;

import com.bawnorton.jalrilor.reflection.FieldReference;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.controller.ControllerBuilder;

public abstract class AbstractSimpleOptionHandler<T> extends AbstractOptionHandler<T> {
    protected AbstractSimpleOptionHandler(FieldReference<T> fieldReference, Object enclosingObject, T defaultValue, String args) {
        super(fieldReference, enclosingObject, defaultValue, args);
    }

    public abstract ControllerBuilder<T> getController(Option<T> option);
}
