/*
 * Converts a list-valued config field to and from a JSON array, passing each element to subclass
 * hooks, so a subclass supplies only per-element parsing, serialization and the controller for one
 * entry. One bad element fails the whole list: parse returns null and serialize returns JsonNull.
 */
package com.bawnorton.jalrilor.config.handler;

import com.bawnorton.jalrilor.reflection.FieldReference;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractListOptionHandler<T> extends AbstractOptionHandler<List<T>> {
    protected AbstractListOptionHandler(FieldReference<List<T>> fieldReference, Object enclosingObject, List<T> defaultValue, String args) {
        super(fieldReference, enclosingObject, defaultValue, args);
    }

    @Override
    public @Nullable List<T> parse(JsonElement value) {
        List<T> elements = new ArrayList<>();
        if(value instanceof JsonArray array) {
            for (JsonElement element : array) {
                T parsed = parseElement(element);
                // An element its subclass cannot parse rejects the whole array, so the caller gets
                // null rather than a partial list.
                if (parsed == null) return null;
                elements.add(parsed);
            }
        }
        // A value that is not a JsonArray, such as a bare number, falls through and yields an
        // empty list, not null.
        return elements;
    }

    @Override
    public JsonElement serialize(@NotNull List<T> value) {
        JsonArray array = new JsonArray();
        for (T t : value) {
            JsonElement serialised = serializeElement(t);
            // JsonNull from serializeElement marks an element that cannot be written, and the
            // partly built array is dropped.
            if(serialised == JsonNull.INSTANCE) return JsonNull.INSTANCE;
            array.add(serialised);
        }
        return array;
    }

    protected abstract T parseElement(JsonElement element);
    protected abstract JsonElement serializeElement(T element);
    public abstract ControllerBuilder<T> getController(Option<T> option);

    /**
     * Needs an 'initial' argument or getArg throws; the text is wrapped in a JsonPrimitive so
     * parseElement can read it, e.g. 'initial'=5 in an integer list gives 5.
     */
    public @NotNull T getInitialValue() {
        return getArg("initial", value -> parseElement(new JsonPrimitive(value)));
    }
}
