/*
 * Binds a Float field to JSON numbers and to a text field or slider chosen by the 'type' argument,
 * with the field as the default. Bounds come from optional 'min' and 'max' arguments, and the
 * shown precision is derived from the numeric arguments present.
 */
package com.bawnorton.jalrilor.config.handler;

import com.bawnorton.jalrilor.reflection.FieldReference;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.controller.ControllerBuilder;
import dev.isxander.yacl3.api.controller.FloatFieldControllerBuilder;
import dev.isxander.yacl3.api.controller.FloatSliderControllerBuilder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FloatOptionHandler extends AbstractSimpleOptionHandler<Float> {
    public FloatOptionHandler(FieldReference<Float> fieldReference, Object enclosingObject, Float defaultValue, String args) {
        super(fieldReference, enclosingObject, defaultValue, args);
    }

    @Override
    public @Nullable Float parse(JsonElement value) {
        try {
            return value.getAsFloat();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public JsonElement serialize(@NotNull Float value) {
        return new JsonPrimitive(value);
    }

    @Override
    public ControllerBuilder<Float> getController(Option<Float> option) {
        Type type = getArgOrElse("type", Type.FIELD, Type::fromString);
        return switch (type) {
            // A missing bound falls back to plus or minus Float.MAX_VALUE, so an unbounded side
            // allows any finite float.
            case FIELD -> FloatFieldControllerBuilder.create(option)
                    .range(
                            getArgOrElse("min", -Float.MAX_VALUE, Float::parseFloat),
                            getArgOrElse("max", Float.MAX_VALUE, Float::parseFloat)
                    )
                    .formatValue(getFormatter('f', List.of("min", "max")));
            // A slider needs a 'step' argument, e.g. 'step'=0.5; without it getArg throws
            // IllegalArgumentException. The step is also one of the keys that set the formatter
            // precision.
            case SLIDER -> FloatSliderControllerBuilder.create(option)
                    .range(
                            getArgOrElse("min", -Float.MAX_VALUE, Float::parseFloat),
                            getArgOrElse("max", Float.MAX_VALUE, Float::parseFloat)
                    )
                    .step(getArg("step", Float::parseFloat))
                    .formatValue(getFormatter('f', List.of("min", "max", "step")));
        };
    }

    public enum Type {
        FIELD,
        SLIDER;

        /**
         * Letter case is ignored, so "Slider" selects SLIDER; unknown text throws.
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
