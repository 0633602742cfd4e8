/*
 * Contract for one typed config option: JSON parse and serialize, a default, and getter and setter
 * functions, which getBinding combines into a Binding.generic.
 */
package com.bawnorton.jalrilor.config.handler;

import com.google.gson.JsonElement;

import dev.isxander.yacl3.api.Binding;

import java.util.function.Consumer;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OptionHandler<T> {
    /**
     * The shown implementations return null when the JSON does not give a valid value.
     */
    @Nullable
    T parse(JsonElement value);

    JsonElement serialize(@NotNull T value);

    T getDefault();

    Supplier<T> getter();

    Consumer<T> setter();

    default Binding<T> getBinding() {
        return Binding.generic(
                getDefault(),
                getter(),
                setter()
        );
    }
}
