/*
 * Binds a Double field to JSON numbers and to either a text field or a slider, picked by the
 * 'type' argument and defaulting to the field. Both controllers read optional 'min' and 'max'
 * bounds, which default to the whole finite double range, and format values with a precision taken
 * from those arguments.
 */
package com.bawnorton.jalrilor.config.handler;

import com.bawnorton.jalrilor.reflection.FieldReference;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.controller.ControllerBuilder;
import dev.isxander.yacl3.api.controller.DoubleFieldControllerBuilder;
import dev.isxander.yacl3.api.controller.DoubleSliderControllerBuilder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DoubleOptionHandler extends AbstractSimpleOptionHandler<Double> {
    public DoubleOptionHandler(FieldReference<Double> fieldReference, Object enclosingObject, Double defaultValue, String args) {
        super(fieldReference, enclosingObject, defaultValue, args);
    }

    @Override
    public @Nullable Double parse(JsonElement value) {
        try {
            return value.getAsDouble();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public JsonElement serialize(@NotNull Double value) {
        return new JsonPrimitive(value);
    }

    @Override
    public ControllerBuilder<Double> getController(Option<Double> option) {
        Type type = getArgOrElse("type", Type.FIELD, Type::fromString);
        return switch (type) {
            case FIELD -> DoubleFieldControllerBuilder.create(option)
                    .range(
                            getArgOrElse("min", -Double.MAX_VALUE, Double::parseDouble),
                            getArgOrElse("max", Double.MAX_VALUE, Double::parseDouble)
                    )
                    .formatValue(getFormatter('f', List.of("min", "max")));
            // The slider has no default step: without a 'step' argument getArg throws when the
            // controller is built. Step also counts toward the formatter precision here, unlike
            // the field.
            case SLIDER -> DoubleSliderControllerBuilder.create(option)
                    .range(
                            getArgOrElse("min", -Double.MAX_VALUE, Double::parseDouble),
                            getArgOrElse("max", Double.MAX_VALUE, Double::parseDouble)
                    )
                    .step(getArg("step", Double::parseDouble))
                    .formatValue(getFormatter('f', List.of("min", "max", "step")));
        };
    }

    public enum Type {
        FIELD,
        SLIDER;

        /**
         * Accepts "field" or "slider" in any letter case; any other text throws
         * IllegalArgumentException.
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
