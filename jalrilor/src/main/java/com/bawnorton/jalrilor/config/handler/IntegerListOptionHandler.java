/*
 * Stores a list of integers as a JSON array of numbers, with each entry edited in an integer text
 * field limited by the optional 'min' and 'max' arguments.
 */
package com.bawnorton.jalrilor.config.handler;

import com.bawnorton.jalrilor.reflection.FieldReference;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.controller.ControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerFieldControllerBuilder;

import java.util.List;

public class IntegerListOptionHandler extends AbstractListOptionHandler<Integer> {
    public IntegerListOptionHandler(FieldReference<List<Integer>> fieldReference, Object enclosingObject, List<Integer> defaultValue, String args) {
        super(fieldReference, enclosingObject, defaultValue, args);
    }

    @Override
    protected Integer parseElement(JsonElement element) {
        try {
            return element.getAsInt();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    protected JsonElement serializeElement(Integer element) {
        return new JsonPrimitive(element);
    }

    @Override
    public ControllerBuilder<Integer> getController(Option<Integer> option) {
        // Missing bounds default to the full int range; the 'd' formatter narrows each value to
        // long before formatting, with precision taken from the given bounds.
        return IntegerFieldControllerBuilder.create(option)
                .range(
                        getArgOrElse("min", Integer.MIN_VALUE, Integer::parseInt),
                        getArgOrElse("max", Integer.MAX_VALUE, Integer::parseInt)
                )
                .formatValue(getFormatter('d', List.of("min", "max")));
    }
}
