/*
 * Binds an Integer field to JSON numbers and to either a text field or a slider, chosen by the
 * 'type' argument and defaulting to the field. Both read optional 'min' and 'max' bounds that
 * default to the full int range, and format values as whole numbers through the 'd' conversion.
 */
package com.bawnorton.jalrilor.config.handler;

import com.bawnorton.jalrilor.reflection.FieldReference;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.controller.ControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerFieldControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IntegerOptionHandler extends AbstractSimpleOptionHandler<Integer> {
    public IntegerOptionHandler(FieldReference<Integer> fieldReference, Object enclosingObject, Integer defaultValue, String args) {
        super(fieldReference, enclosingObject, defaultValue, args);
    }

    @Override
    public @Nullable Integer parse(JsonElement value) {
        try {
            // A JSON number with a fraction is truncated by Gson, so 2.9 reads as 2, while
            // non-numeric text throws and is turned into null below.
            return value.getAsInt();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public JsonElement serialize(@NotNull Integer value) {
        return new JsonPrimitive(value);
    }

    @Override
    public ControllerBuilder<Integer> getController(Option<Integer> option) {
        Type type = getArgOrElse("type", Type.FIELD, Type::fromString);
        return switch (type) {
            case FIELD -> IntegerFieldControllerBuilder.create(option)
                    .range(
                            getArgOrElse("min", Integer.MIN_VALUE, Integer::parseInt),
                            getArgOrElse("max", Integer.MAX_VALUE, Integer::parseInt)
                    )
                    .formatValue(getFormatter('d', List.of("min", "max")));
            // The slider needs a 'step' argument, e.g. 'step'=5; without it getArg throws when the
            // controller is built. A step that does not parse as an int throws
            // NumberFormatException here.
            case SLIDER -> IntegerSliderControllerBuilder.create(option)
                    .range(
                            getArgOrElse("min", Integer.MIN_VALUE, Integer::parseInt),
                            getArgOrElse("max", Integer.MAX_VALUE, Integer::parseInt)
                    )
                    .step(getArg("step", Integer::parseInt))
                    .formatValue(getFormatter('d', List.of("min", "max", "step")));
        };
    }

    public enum Type {
        FIELD,
        SLIDER;

        /**
         * Compares lower-cased text, so "FIELD" and "field" both select FIELD; anything else
         * throws IllegalArgumentException.
         */
        public static Type fromString(String string) {
            return switch (string.toLowerCase()) {
                case "field" -> FIELD;
                case "slider" -> SLIDER;
                default -> throw new IllegalArgumentException("Invalid type: " + string);
            };
        }
    }
}
