/*
 * Base handler for options that hold a list of strings. Each element is read with getAsString,
 * written as a JsonPrimitive and edited in a plain text field. ItemIdListOptionHandler extends it
 * and adds an id check on top of these element methods.
 */
package com.bawnorton.jalrilor.config.handler;

import com.bawnorton.jalrilor.reflection.FieldReference;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.controller.ControllerBuilder;
import dev.isxander.yacl3.api.controller.StringControllerBuilder;

import java.util.List;

public class StringListOptionHandler extends AbstractListOptionHandler<String> {
    public StringListOptionHandler(FieldReference<List<String>> fieldReference, Object enclosingObject, List<String> defaultValue, String args) {
        super(fieldReference, enclosingObject, defaultValue, args);
    }

    @Override
    protected String parseElement(JsonElement element) {
        return element.getAsString();
    }

    @Override
    protected JsonElement serializeElement(String element) {
        return new JsonPrimitive(element);
    }

    @Override
    public ControllerBuilder<String> getController(Option<String> option) {
        return StringControllerBuilder.create(option);
    }
}
