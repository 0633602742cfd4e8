/*
 * Maps a Boolean field to a JSON boolean and to a toggle controller whose label style comes from
 * the optional 'type' argument.
 */
package com.bawnorton.jalrilor.config.handler;

import com.bawnorton.jalrilor.reflection.FieldReference;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;
import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class BooleanOptionHandler extends AbstractSimpleOptionHandler<Boolean> {
    public BooleanOptionHandler(FieldReference<Boolean> fieldReference, Object enclosingObject, Boolean defaultValue, String args) {
        super(fieldReference, enclosingObject, defaultValue, args);
    }

    @Override
    public Boolean parse(JsonElement value) {
        // Unlike the numeric handlers, no exception is caught here, so whatever getAsBoolean
        // throws reaches the caller.
        return value.getAsBoolean();
    }

    @Override
    public JsonElement serialize(@NotNull Boolean value) {
        return new JsonPrimitive(value);
    }

    @Override
    public ControllerBuilder<Boolean> getController(Option<Boolean> option) {
        // With no 'type' argument the yes/no labels are used; 'type'=on_off selects ON_OFF
        // instead.
        Type type = getArgOrElse("type", Type.YES_NO, Type::fromString);
        // The switch covers all three constants with no default, so a new constant needs its own
        // case here.
        return switch (type) {
            case YES_NO -> BooleanControllerBuilder.create(option).yesNoFormatter();
            case ON_OFF -> BooleanControllerBuilder.create(option).onOffFormatter();
            case TRUE_FALSE -> BooleanControllerBuilder.create(option).trueFalseFormatter();
        };
    }

    public enum Type {
        YES_NO,
        ON_OFF,
        TRUE_FALSE;

        /**
         * Matching lower-cases with the root locale, so "ON_OFF" and "on_off" are equal; any other
         * text throws IllegalArgumentException.
         */
        public static Type fromString(String string) {
            return switch (string.toLowerCase(Locale.ROOT)) {
                case "yes_no" -> YES_NO;
                case "on_off" -> ON_OFF;
                case "true_false" -> TRUE_FALSE;
                default -> throw new IllegalArgumentException("Invalid type: " + string);
            };
        }
    }
}
