/*
 * Handles a single item id option. parse reads the JSON value as a string and keeps it only if
 * ResourceLocation.m_135830_ accepts it. serialize writes accepted ids as a JSON string and any
 * other id as JsonNull. The UI is a dropdown of the Forge item registry keys, and the class is the
 * one-value counterpart of ItemIdListOptionHandler, applying the same check in both directions.
 */
package com.bawnorton.jalrilor.config.handler;

import com.bawnorton.jalrilor.reflection.FieldReference;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.controller.ControllerBuilder;
import dev.isxander.yacl3.api.controller.DropdownStringControllerBuilder;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ItemIdOptionHandler extends AbstractSimpleOptionHandler<String> {
    public ItemIdOptionHandler(FieldReference<String> fieldReference, Object enclosingObject, String defaultValue, String args) {
        super(fieldReference, enclosingObject, defaultValue, args);
    }

    @Override
    public @Nullable String parse(JsonElement value) {
        String valueStr = value.getAsString();
        // A rejected id yields null rather than an exception, which the @Nullable return allows.
        if (!ResourceLocation.m_135830_(valueStr)) {
            return null;
        }
        return valueStr;
    }

    @Override
    public JsonElement serialize(@NotNull String value) {
        if (!ResourceLocation.m_135830_(value)) {
            return JsonNull.INSTANCE;
        }
        return new JsonPrimitive(value);
    }

    @Override
    public ControllerBuilder<String> getController(Option<String> option) {
        return DropdownStringControllerBuilder.create(option)
                .values(ForgeRegistries.ITEMS.getKeys().stream()
                        .map(ResourceLocation::toString)
                        .toList()
                );
    }
}
