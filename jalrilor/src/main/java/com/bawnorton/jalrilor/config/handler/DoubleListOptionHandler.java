/*
 * Stores a list of doubles as a JSON array of numbers, with each entry edited in a text field
 * limited by the optional 'min' and 'max' arguments.
 */
package com.bawnorton.jalrilor.config.handler;

import com.bawnorton.jalrilor.reflection.FieldReference;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.controller.ControllerBuilder;
import dev.isxander.yacl3.api.controller.DoubleFieldControllerBuilder;

import java.util.List;

public class DoubleListOptionHandler extends AbstractListOptionHandler<Double> {
    public DoubleListOptionHandler(FieldReference<List<Double>> fieldReference, Object enclosingObject, List<Double> defaultValue, String args) {
        super(fieldReference, enclosingObject, defaultValue, args);
    }

    @Override
    protected Double parseElement(JsonElement element) {
        try {
            return element.getAsDouble();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    protected JsonElement serializeElement(Double element) {
        return new JsonPrimitive(element);
    }

    @Override
    public ControllerBuilder<Double> getController(Option<Double> option) {
        // A missing bound falls back to the full finite double range, and the formatter's
        // precision comes from whichever of min and max are given.
        return DoubleFieldControllerBuilder.create(option)
                .range(
                        getArgOrElse("min", -Double.MAX_VALUE, Double::parseDouble),
                        getArgOrElse("max", Double.MAX_VALUE, Double::parseDouble)
                )
                .formatValue(getFormatter('f', List.of("min", "max")));
    }
}
