/*
 * Maps a long option to and from JSON and builds a numeric text field whose bounds and display
 * format come from the handler's args string.
 */
package com.bawnorton.jalrilor.config.handler;

import com.bawnorton.jalrilor.reflection.FieldReference;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.controller.ControllerBuilder;
import dev.isxander.yacl3.api.controller.LongFieldControllerBuilder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LongOptionHandler extends AbstractSimpleOptionHandler<Long> {
    public LongOptionHandler(FieldReference<Long> fieldReference, Object enclosingObject, Long defaultValue, String args) {
        super(fieldReference, enclosingObject, defaultValue, args);
    }

    @Override
    public @Nullable Long parse(JsonElement value) {
        try {
            // Only NumberFormatException is turned into null; any other exception thrown by
            // getAsLong passes to the caller.
            return value.getAsLong();
        } catch(NumberFormatException e) {
            return null;
        }
    }

    @Override
    public JsonElement serialize(@NotNull Long value) {
        return new JsonPrimitive(value);
    }

    @Override
    public ControllerBuilder<Long> getController(Option<Long> option) {
        // Bounds come from the "min" and "max" args parsed with Long::parseLong, with
        // Long.MIN_VALUE and Long.MAX_VALUE given as the fallback bounds.
        LongFieldControllerBuilder controllerBuilder = LongFieldControllerBuilder.create(option)
                .range(
                        getArgOrElse("min", Long.MIN_VALUE, Long::parseLong),
                        getArgOrElse("max", Long.MAX_VALUE, Long::parseLong)
                );
        // Passes the integer conversion 'd' together with the two arg keys that define the bounds.
        controllerBuilder.formatValue(getFormatter('d', List.of("min", "max")));
        return controllerBuilder;
    }
}
